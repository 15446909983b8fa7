/*
 * Gives the app one entry point for account, student, attendance, notification and absence-request
 * data by pairing locally stored preferences with Retrofit calls that return RxJava Observables.
 * Every remote method builds a fresh Gson, OkHttpClient and Retrofit stack through one of the
 * private builders, so each call picks up the access token stored at that moment. Sign-in methods
 * write the returned token and user into preferences, which later authenticated calls and getUser
 * read back. Most methods return Observables that do nothing until the caller subscribes;
 * sendFcmToken subscribes by itself, and logout clears preferences immediately.
 */
package com.dalnonex.app.data;

import android.support.annotation.NonNull;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalnonex.app.data.local.DatabaseHelper;
import com.dalnonex.app.data.local.PreferencesHelper;
import com.dalnonex.app.data.model.AbsentRequest;
import com.dalnonex.app.data.model.AttendanceSummary;
import com.dalnonex.app.data.model.Notification;
import com.dalnonex.app.data.model.Student;
import com.dalnonex.app.data.model.UDC;
import com.dalnonex.app.data.model.User;
import com.dalnonex.app.data.remote.APIHelper;
import com.dalnonex.app.data.remote.APIMessage;
import com.dalnonex.app.data.remote.MetaPagination;
import com.dalnonex.app.data.remote.MetaToken;
import com.dalnonex.app.data.remote.MosyService;
import com.dalnonex.app.data.remote.TokenAuthenticator;
import com.dalnonex.app.util.BooleanTypeAdapter;
import com.dalnonex.app.util.MyGsonTypeAdapterFactory;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/**
 * Singleton. Wraps the stored preferences and the MoSy REST API to provide consistent data access
 * to the outer world.
 */
@Singleton
public class DataManager {
	/**
	 * Holds the access token and signed-in user; read by the service builders, handed to
	 * TokenAuthenticator and cleared by logout.
	 */
	private final PreferencesHelper mPreferencesHelper;
	private final DatabaseHelper mDatabaseHelper;

	/**
	 * Dagger builds this through DataManager_Factory below, taking both helpers from its
	 * providers.
	 */
	@Inject
	public DataManager(PreferencesHelper preferencesHelper,
					   DatabaseHelper databaseHelper) {
		mPreferencesHelper = preferencesHelper;
		mDatabaseHelper = databaseHelper;
	}

	/**
	 * Returns the same helper the network builders read from, so a token written through it is
	 * used by the next service built.
	 */
	public PreferencesHelper getPreferencesHelper() {
		return mPreferencesHelper;
	}

	/**
	 * Builds the authenticated client: Gson uses the custom adapter factory, a boolean adapter and
	 * a date pattern of year-month-day plus 24-hour time, and every request carries a bearer
	 * header and a guid query parameter.
	 */
	private MosyService getAPIServiceWithAuth() {

		Gson gson = new GsonBuilder()
				.registerTypeAdapterFactory(MyGsonTypeAdapterFactory.create())
				.registerTypeAdapter(boolean.class,new BooleanTypeAdapter())
				.setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();

		// Read once per build and captured by the header lambda below, so this service keeps
		// sending this value even if preferences change later.
		final String accessToken = mPreferencesHelper.getAccessToken();
		// Random UUID text followed by the current epoch milliseconds; the same value is appended
		// to every request made through this service instance.
		final String guid = UUID.randomUUID().toString() + new Date().getTime();

		HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
		// BASIC logs the request line and the response status and size, not headers or bodies.
		logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

		// Application interceptors run in the order added: the header first, then the guid
		// parameter, then logging, so the logged URL already includes the guid.
		OkHttpClient client = new OkHttpClient.Builder()
				.addInterceptor(chain -> {
					Request newRequest = chain.request().newBuilder()
							.addHeader("Authorization", "Bearer " + accessToken)
							.build();
					return chain.proceed(newRequest);
				})
				.retryOnConnectionFailure(false)
				.authenticator(new TokenAuthenticator(mPreferencesHelper))
				.addInterceptor(chain -> {
					Request original = chain.request();
					HttpUrl originalHttpUrl = original.url();
					HttpUrl url = originalHttpUrl.newBuilder()
							.addQueryParameter("guid", guid)
							.build();
					Request.Builder requestBuilder = original.newBuilder()
							.url(url);
					Request request = requestBuilder.build();
					return chain.proceed(request);
				})
				.addInterceptor(logging)
				.build();

		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://203.0.113.10/cimosy/app/")
				.addConverterFactory(GsonConverterFactory.create(gson))
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(client)
				.build();

		// A new Retrofit proxy is made on each call; nothing is cached between methods.
		return retrofit.create(MosyService.class);
	}

	private MosyService getAPIServiceWithAuthDummy() {

		Gson gson = new GsonBuilder()
				.registerTypeAdapterFactory(MyGsonTypeAdapterFactory.create())
				.registerTypeAdapter(boolean.class,new BooleanTypeAdapter())
				.setDateFormat("yyyy-MM-dd HH:mm:ss")
				.create();

		final String accessToken = mPreferencesHelper.getAccessToken();
		final String guid = UUID.randomUUID().toString() + new Date().getTime();

		HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
		logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

		OkHttpClient client = new OkHttpClient.Builder()
				.addInterceptor(chain -> {
					Request newRequest = chain.request().newBuilder()
							.addHeader("Authorization", "Bearer " + accessToken)
							.build();
					return chain.proceed(newRequest);
				})
				.retryOnConnectionFailure(false)
				.authenticator(new TokenAuthenticator(mPreferencesHelper))
				.addInterceptor(chain -> {
					Request original = chain.request();
					HttpUrl originalHttpUrl = original.url();
					HttpUrl url = originalHttpUrl.newBuilder()
							.addQueryParameter("guid", guid)
							.build();
					Request.Builder requestBuilder = original.newBuilder()
							.url(url);
					Request request = requestBuilder.build();
					return chain.proceed(request);
				})
				.addInterceptor(logging)
				.build();

		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://192.168.1.8/dummyMosy/")
				.addConverterFactory(GsonConverterFactory.create(gson))
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(client)
				.build();

		return retrofit.create(MosyService.class);
	}

	/**
	 * Builds the client for calls made before a token exists: no Authorization header and no
	 * authenticator, but the same guid parameter and logging. serializeNulls makes Gson write null
	 * fields as JSON null instead of dropping them, which only this builder does.
	 */
	private MosyService getAPIServiceNonAuth() {

		Gson gson = new GsonBuilder()
				.registerTypeAdapterFactory(MyGsonTypeAdapterFactory.create())
				.registerTypeAdapter(boolean.class,new BooleanTypeAdapter())
				.setDateFormat("yyyy-MM-dd HH:mm:ss")
				.serializeNulls()
				.create();

		final String guid = UUID.randomUUID().toString() + new Date().getTime();

		HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
		logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

		OkHttpClient client = new OkHttpClient.Builder()
				.retryOnConnectionFailure(false)
				.addInterceptor(chain -> {
					Request original = chain.request();
					HttpUrl originalHttpUrl = original.url();
					HttpUrl url = originalHttpUrl.newBuilder()
							.addQueryParameter("guid", guid)
							.build();
					Request.Builder requestBuilder = original.newBuilder()
							.url(url);
					Request request = requestBuilder.build();
					return chain.proceed(request);
				})
				.addInterceptor(logging)
				.build();

		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl("https://203.0.113.10/cimosy/app/")
				.addConverterFactory(GsonConverterFactory.create(gson))
				.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
				.client(client)
				.build();

		return retrofit.create(MosyService.class);
	}

	/**
	 * Signs in with email and password plus the device's Firebase messaging token; on each
	 * successful response the token from the meta block and the user from the data block are
	 * stored before the response reaches subscribers.
	 */
	public Observable<APIHelper<User, MetaToken>> signIn(String email, String password) {
		MosyService mosyService = getAPIServiceNonAuth();
		// Read synchronously when the method is called, not when the Observable is subscribed.
		String fcmToken = FirebaseInstanceId.getInstance().getToken();
		return mosyService
				.signIn(new MosyService.SignInRequest(email, password, fcmToken))
				.map(response -> {
					mPreferencesHelper.putAccessToken(response.getMeta().getToken());
					mPreferencesHelper.putSignedInUser(response.getData());
					return response;
				});
	}

	/**
	 * Same flow as signIn, but the user is identified by email and Google ID token passed as
	 * separate arguments.
	 */
	public Observable<APIHelper<User, MetaToken>> getUserByGoogle(String email, String idToken) {
		MosyService mosyService = getAPIServiceNonAuth();
		String fcmToken = FirebaseInstanceId.getInstance().getToken();
		return mosyService
				.getUserByGoogle(email, idToken, fcmToken)
				.map(response -> {
					mPreferencesHelper.putAccessToken(response.getMeta().getToken());
					mPreferencesHelper.putSignedInUser(response.getData());
					return response;
				});
	}

	/**
	 * Sends one request object that also carries name and photo URL, then stores token and user
	 * exactly as signIn does.
	 */
	public Observable<APIHelper<User, MetaToken>> registerGoogle(String email, String name, String idToken, String photoUrl) {
		MosyService mosyService = getAPIServiceNonAuth();
		String fcmToken = FirebaseInstanceId.getInstance().getToken();
		return mosyService
				.registerGoogle(new MosyService.GoogleLoginRequest(email, name, idToken, photoUrl, fcmToken))
				.map(response -> {
					mPreferencesHelper.putAccessToken(response.getMeta().getToken());
					mPreferencesHelper.putSignedInUser(response.getData());
					return response;
				});
	}

	public Observable<String> logout() {
		// the service captures the access token, so it is built before the preferences are cleared
		MosyService mosyService = getAPIServiceWithAuth();
		// Runs at call time, before any subscription, so local data is gone even if the returned
		// Observable is never subscribed or the request fails.
		mPreferencesHelper.clear();
		return mosyService.logout();
	}

	public Observable<APIMessage> register(String name, String email, String password, String passwordConfirmation, String company, String phoneNumber) {
		return getAPIServiceWithAuth()
				.register(name, email, password, passwordConfirmation, company, phoneNumber);
	}

	public Observable<APIMessage> resetPassword(String email) {
		return getAPIServiceWithAuth()
				.resetPassword(email);
	}

	public Observable<APIHelper<User, String>> getProfile() {
		return getAPIServiceWithAuth()
				.getProfile();
	}

	/**
	 * Reads the user saved by the last sign-in or registration; no network call is made.
	 */
	public User getUser() {
		return mPreferencesHelper.getSignedInUser();
	}

	public Observable<APIMessage> changePassword(String oldPassword, String newPassword, String confirmPassword) {
		return getAPIServiceWithAuth()
				.changePassword(oldPassword, newPassword, confirmPassword);
	}

	/**
	 * Subscribes on the IO scheduler by itself, ignores the result and only logs errors with
	 * Timber, so callers get no completion signal.
	 */
	public void sendFcmToken(String token) {
		getAPIServiceWithAuth()
				.sendFcmToken(token)
				.subscribeOn(Schedulers.io())
				.subscribe(r -> {}, Timber::e);
	}

	public Observable<APIMessage> uploadProfilePic(File file) {
		MosyService mosyService = getAPIServiceWithAuth();
		// Sends the file as a multipart part named "image" with its own file name and a generic
		// image media type.
		RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
		MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
		return mosyService.uploadProfilePic(body);
	}

	/**
	 * Needs a signed-in user in preferences, since getEmail is called on the stored user; the
	 * numbers 1 and 100 are fixed.
	 */
	public Observable<APIHelper<List<Student>, MetaPagination>> getStudentList() {
		return getAPIServiceWithAuth()
				.getStudentList(new MosyService.StudentListParam(getUser().getEmail(), 1, 100));
	}

	public Observable<APIHelper<Student, String>> getStudent(String nisn) {
		return getAPIServiceWithAuth()
				.getStudent(nisn);
	}

	/**
	 * The school id is turned into text by appending an empty string and sent with the student's
	 * nisn and the given month and year.
	 */
	public Observable<APIHelper<AttendanceSummary, String>> getAttendanceSummary(Student student, int month, int year) {
		return getAPIServiceWithAuth()
				.getAttendanceSummary(new MosyService.AttendanceSummaryParam(student.getSchoolId() + "", student.getNisn(), month, year));
	}

	/**
	 * The first argument is fixed to "DONE"; the rest come straight from the caller.
	 */
	public Observable<APIHelper<List<Notification>, MetaPagination>> getNotificationList(String nisn, int page, int size, int month, int year, String notifType) {
		return getAPIServiceWithAuth()
				.getNotificationList(new MosyService.NotifListParam("DONE", nisn, page, size, month, year, notifType));
	}

	/**
	 * Wraps a string as a form-data part body, so values in the part maps are sent as given and do
	 * not pass through the Gson converter.
	 */
	@NonNull
	private RequestBody createPartFromString(String value) {
		return RequestBody.create(
				MultipartBody.FORM, value);
	}

	/**
	 * Builds one text part per field and sends them as a map keyed by the server's form field
	 * names; the image part is added only when a file is set.
	 */
	public Observable<APIMessage> addAbsentRequest(AbsentRequest absentRequest) {

		MosyService mosyService = getAPIServiceWithAuth();

		// add another part within the multipart request
		RequestBody schoolId = createPartFromString(absentRequest.getSchoolId() + "");
		RequestBody studentName = createPartFromString(absentRequest.getStudentName());
		RequestBody schid = createPartFromString(absentRequest.getSchId());
		RequestBody nisn = createPartFromString(absentRequest.getNisn());
		RequestBody nik = createPartFromString(absentRequest.getNik());
		RequestBody absTypeUDC = createPartFromString(absentRequest.getAbsTypeUDC());
		RequestBody description = createPartFromString(absentRequest.getDescription());
		// Formatted with the same pattern the Gson builders use, here with an Indonesian locale.
		RequestBody absenceDate = createPartFromString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("ID")).format(absentRequest.getAbsenceDate()));

		HashMap<String, RequestBody> dataParts = new HashMap<>();
		dataParts.put("school_id", schoolId);
		dataParts.put("student_name", studentName);
		dataParts.put("schid", schid);
		dataParts.put("nisn", nisn);
		dataParts.put("nik", nik);
		dataParts.put("abstype_udc", absTypeUDC);
		dataParts.put("description", description);
		dataParts.put("absence_date", absenceDate);

		Observable<APIMessage> resultObs;
		// The service has two overloads, one with and one without the image part, so a request
		// with no file sends only the text fields.
		if (absentRequest.getImgFile() != null) {
			RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), absentRequest.getImgFile());
			MultipartBody.Part body = MultipartBody.Part.createFormData("imgFile", absentRequest.getImgFile().getName(), requestFile);

			// add the image part within the multipart request
			resultObs = mosyService.addAbsentRequest(body, dataParts);
		} else
			resultObs = mosyService.addAbsentRequest(dataParts);

		return resultObs;
	}

	/**
	 * Mirrors addAbsentRequest with an extra "id" part naming the record to change; the other
	 * eight parts and the image rule are the same.
	 */
	public Observable<APIMessage> editAbsentRequest(AbsentRequest absentRequest) {

		MosyService mosyService = getAPIServiceWithAuth();

		// add another part within the multipart request
		RequestBody id = createPartFromString(absentRequest.getId() + "");
		RequestBody schoolId = createPartFromString(absentRequest.getSchoolId() + "");
		RequestBody studentName = createPartFromString(absentRequest.getStudentName());
		RequestBody schid = createPartFromString(absentRequest.getSchId());
		RequestBody nisn = createPartFromString(absentRequest.getNisn());
		RequestBody nik = createPartFromString(absentRequest.getNik());
		RequestBody absTypeUDC = createPartFromString(absentRequest.getAbsTypeUDC());
		RequestBody description = createPartFromString(absentRequest.getDescription());
		RequestBody absenceDate = createPartFromString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("ID")).format(absentRequest.getAbsenceDate()));

		HashMap<String, RequestBody> dataParts = new HashMap<>();
		dataParts.put("id", id);
		dataParts.put("school_id", schoolId);
		dataParts.put("student_name", studentName);
		dataParts.put("schid", schid);
		dataParts.put("nisn", nisn);
		dataParts.put("nik", nik);
		dataParts.put("abstype_udc", absTypeUDC);
		dataParts.put("description", description);
		dataParts.put("absence_date", absenceDate);

		Observable<APIMessage> resultObs;
		if (absentRequest.getImgFile() != null) {
			RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), absentRequest.getImgFile());
			MultipartBody.Part body = MultipartBody.Part.createFormData("imgFile", absentRequest.getImgFile().getName(), requestFile);

			// add the image part within the multipart request
			resultObs = mosyService.editAbsentRequest(body, dataParts);
		} else
			resultObs = mosyService.editAbsentRequest(dataParts);

		return resultObs;
	}

	/**
	 * Wraps the code in a request object; the response holds a single student.
	 */
	public Observable<APIHelper<Student, String>> getStudentByCode(String code) {
		return getAPIServiceWithAuth()
				.getStudentByCode(new MosyService.StudentByCodeParam(code));
	}

	/**
	 * Sends the parent email, nisn and qrcode value together in one request object.
	 */
	public Observable<APIMessage> registerStudent(String emailParent, String nisn, String qrcode) {
		return getAPIServiceWithAuth()
				.registerStudent(new MosyService.RegisterStudentParam(emailParent, nisn, qrcode));
	}

	/**
	 * Returns a list of UDC entries with pagination meta; no arguments are sent.
	 */
	public Observable<APIHelper<List<UDC>, MetaPagination>> getAbsentType() {
		return getAPIServiceWithAuth()
				.getAbsentType();
	}

	/**
	 * All filter arguments go into one param object in the order given.
	 */
	public Observable<APIHelper<List<AbsentRequest>, MetaPagination>> getAbsentList(String schoolId, String nisn, int page, int size, int month, int year, String absType) {
		return getAPIServiceWithAuth()
				.getAbsentList(new MosyService.AbsentListParam(schoolId, nisn, page, size, month, year, absType));
	}

	/**
	 * Same response shape as getAbsentType, through a different service call.
	 */
	public Observable<APIHelper<List<UDC>, MetaPagination>> getNotifType() {
		return getAPIServiceWithAuth()
				.getNotifType();
	}
}
