/*
 * OkHttp calls this Authenticator after a 401 reply. It reads the stored access token, exchanges
 * it for a new one through MosyService.refreshToken and saves the result in PreferencesHelper. It
 * then returns the failed request with a new Bearer header so OkHttp retries it. Returning null
 * makes OkHttp stop and hand the 401 back to the caller.
 */
package com.dalnonex.app.data.remote;

import com.google.gson.Gson;
import com.dalnonex.app.data.local.PreferencesHelper;

import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.Authenticator;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

public class TokenAuthenticator implements Authenticator {
    @Nullable
    @Override
    public Request authenticate(Route route, Response responseAPI) throws IOException {
        String newToken = "";
        try {
            // responseCount counts this response plus its priorResponse chain. The first 401 gives
            // 1, so the refresh goes ahead; if the retried request also gets a 401 the count is 2,
            // and the retry loop stops here.
            if (responseCount(responseAPI) > 1) {
                return null;
            }
            String oldToken = preferencesHelper.getAccessToken();
            // This Retrofit uses its own default OkHttpClient, so the refresh call does not pass
            // back through this authenticator. It has no call adapter, so only Call methods such
            // as refreshToken can be used through it.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(MosyService.ENDPOINT)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .build();
            MosyService service = retrofit.create(MosyService.class);
            retrofit2.Response<APIToken> response = service.refreshToken(oldToken).execute();
            if (response.code() == 200) {
                newToken = response.body().getToken();
            } else {
                // refused: give up, so the caller gets its own 401
                return null;
            }
            // cache new token to preference
            preferencesHelper.putAccessToken(newToken);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            Timber.e(e.getMessage());
        }
        // newToken stays empty when an exception is thrown, for example a null body on a 200
        // reply, so such failures also return null.
        if (newToken.isEmpty()) {
            return null;
        } else {
            // The old header is removed first so the retried request carries exactly one
            // Authorization header.
            return responseAPI.request().newBuilder()
                    .removeHeader("Authorization")
                    .addHeader("Authorization", "Bearer " + newToken)
                    .build();
        }
    }

    private int responseCount(Response response) {
        int result = 1;
        while ((response = response.priorResponse()) != null) {
            result++;
        }
        return result;
    }

    PreferencesHelper preferencesHelper;

    public TokenAuthenticator(PreferencesHelper preferencesHelper) {
        this.preferencesHelper = preferencesHelper;
    }
}
