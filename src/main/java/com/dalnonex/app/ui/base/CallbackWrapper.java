/*
 * Base observer for requests whose results extend BaseResponse: each emitted item goes to the
 * subclass's handleResponse, and every failure is turned into a view callback followed by
 * showProgress(false). The view is held through a weak reference, so a pending request does not
 * keep the screen alive. An HTTP 403 also posts UserSignedOut on the application bus, which
 * BaseActivity turns into a logout.
 */
package com.dalnonex.app.ui.base;

import com.dalnonex.app.MosyApplication;
import com.dalnonex.app.data.BusEvent;
import com.dalnonex.app.data.remote.BaseResponse;
import com.dalnonex.app.util.ExceptionStatusCode;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

import timber.log.Timber;

public abstract class CallbackWrapper<T extends BaseResponse> extends DisposableObserver<T> {

  private WeakReference<MvpView> weakReference;

  public CallbackWrapper(MvpView view){
    weakReference =  new WeakReference<>(view);

  }

  @Override
  public void onNext(T t) {
    handleResponse(t);
  }

  protected abstract void handleResponse(T response);

  @Override
  public void onError(Throwable e) {
    MvpView view = weakReference.get();
    // Order matters: SocketTimeoutException is an IOException, so it is tested first or timeouts
    // would be reported as network errors.
    if(e instanceof HttpException){
      if(ExceptionStatusCode.isHttp403Error(e)){
        // The view is cast to BaseActivity only to reach the application and its bus.
        MosyApplication application = (MosyApplication) ((BaseActivity) view).getApplication();
        application.getBus().post(new BusEvent.UserSignedOut());
      }
      // A 403 still falls through to here, so the server's message is shown as well.
      String errorMessage = getErrorMessage(((HttpException) e).response().errorBody()) ;
      Timber.e(errorMessage);
      view.onUnknownError(errorMessage);
      Timber.e(e, errorMessage);
      view.showProgress(false);
    } else if (e instanceof SocketTimeoutException) {
      view.onTimeout();
      view.showProgress(false);
    } else if(e instanceof IOException){
      view.onNetworkError();
      view.showProgress(false);
    } else {
      view.onUnknownError(e.getMessage());
      view.showProgress(false);
    }
  }

  @Override
  public void onComplete() {

  }

  /**
   * Reads the body as JSON with a required "message" and an optional "errors";
   * {"message":"Bad","errors":"x"} gives "Bad\nx", and without "errors" it gives "Bad\n". If
   * reading or parsing fails or "message" is absent, the exception's message is returned instead.
   */
  private String getErrorMessage(ResponseBody responseBody){
    String errorMessage, otherError = "";
    try {
      JSONObject errorResponse = new JSONObject(responseBody.string());
      errorMessage = errorResponse.getString("message");
      try{
        otherError = errorResponse.getString("errors");
      }catch (Exception e){
        Timber.d(e.getMessage());
      }

      errorMessage = errorMessage + "\n" + otherError;
    } catch (Exception e) {
      return e.getMessage();
    }
    return errorMessage;
  }

}
