/*
 * Declares the Retrofit interface for the app's remote API: a shared base URL, small request body
 * classes that Gson turns into JSON through their @SerializedName keys, and one annotated method
 * per endpoint. Callers build a body class or pass form, query, path or multipart values, and
 * Retrofit turns each method call into an HTTP request. refreshToken returns a plain Call so
 * TokenAuthenticator can run it synchronously. The other methods return RxJava Observables, which
 * need an RxJava call adapter on whatever Retrofit instance creates the service. Most replies are
 * an APIHelper with the payload first and its meta second, or an APIMessage for plain operations.
 */
package com.dalnonex.app.data.remote;

import com.google.gson.annotations.SerializedName;
import com.dalnonex.app.data.model.AbsentRequest;
import com.dalnonex.app.data.model.AttendanceSummary;
import com.dalnonex.app.data.model.Notification;
import com.dalnonex.app.data.model.Student;
import com.dalnonex.app.data.model.UDC;
import com.dalnonex.app.data.model.User;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MosyService {

    /**
     * Base URL for every method here and for the Retrofit built in TokenAuthenticator. It ends
     * with a slash, which Retrofit requires, and no path below starts with one, so a path such as
     * "user/login" resolves under this base path instead of at the host root.
     */
    String ENDPOINT = "https://203.0.113.10/cimosy/app/";

    //--------- Parameter ---------
    class SignInRequest {
        @SerializedName("identity") String identity;
        @SerializedName("password") String password;
        @SerializedName("fcm_token") String fcmToken;
        public SignInRequest(String identity, String password, String fcmToken) {
            this.identity = identity;
            this.password = password;
            this.fcmToken = fcmToken;
        }
    }

    /**
     * Body for getStudentList; page and size are ints, so they are always written, even when they
     * are 0.
     */
    class StudentListParam {
        @SerializedName("email") String email;
        @SerializedName("page") int page;
        @SerializedName("size") int size;
        public StudentListParam(String email, int page, int size) {
            this.email = email;
            this.page = page;
            this.size = size;
        }
    }

    class GoogleLoginRequest {
        @SerializedName("email") String email;
        @SerializedName("username") String username;
        @SerializedName("id_token") String idToken;
        @SerializedName("photo_url") String photoUrl;
        @SerializedName("fcm_token") String fcmToken;
        public GoogleLoginRequest(String email, String username, String idToken, String photoUrl, String fcmToken) {
            this.email = email;
            this.username = username;
            this.idToken = idToken;
            this.photoUrl = photoUrl;
            this.fcmToken = fcmToken;
        }
    }

    /**
     * Body for getAttendanceSummary; the month and the year travel as two separate integers rather
     * than one date value.
     */
    class AttendanceSummaryParam {
        @SerializedName("school_id") String schoolId;
        @SerializedName("nisn") String nisn;
        @SerializedName("month_scan_date") int monthScanDate;
        @SerializedName("year_scan_date") int yearScanDate;
        public AttendanceSummaryParam(String schoolId, String nisn, int monthScanDate, int yearScanDate) {
            this.schoolId = schoolId;
            this.nisn = nisn;
            this.monthScanDate = monthScanDate;
            this.yearScanDate = yearScanDate;
        }
    }

    /**
     * Body for getNotificationList; besides page and size it carries eventmonth and eventyear plus
     * the status, notifvalue and notiftype_udc strings.
     */
    class NotifListParam {
        @SerializedName("status") String status;
        @SerializedName("notifvalue") String notifValue;
        @SerializedName("page") int page;
        @SerializedName("size") int size;
        @SerializedName("eventmonth") int eventMonth;
        @SerializedName("eventyear") int eventYear;
        @SerializedName("notiftype_udc") String notifTypeUdc;
        public NotifListParam(String status, String notifValue, int page, int size, int eventMonth, int eventYear, String notifTypeUdc) {
            this.status = status;
            this.notifValue = notifValue;
            this.page = page;
            this.size = size;
            this.eventMonth = eventMonth;
            this.eventYear = eventYear;
            this.notifTypeUdc = notifTypeUdc;
        }
    }

    /**
     * Body for getAbsentList, shaped like NotifListParam but with school_id, nisn, absence_month,
     * absence_year and abstype_udc.
     */
    class AbsentListParam {
        @SerializedName("school_id") String schoolId;
        @SerializedName("nisn") String nisn;
        @SerializedName("page") int page;
        @SerializedName("size") int size;
        @SerializedName("absence_month") int absenceMonth;
        @SerializedName("absence_year") int absenceYear;
        @SerializedName("abstype_udc") String abstypeUdc;
        public AbsentListParam(String schoolId, String nisn, int page, int size, int absenceMonth, int absenceYear, String abstypeUdc) {
            this.schoolId = schoolId;
            this.nisn = nisn;
            this.page = page;
            this.size = size;
            this.absenceMonth = absenceMonth;
            this.absenceYear = absenceYear;
            this.abstypeUdc = abstypeUdc;
        }
    }

    class RegisterStudentParam {
        @SerializedName("email") String email;
        @SerializedName("nisn") String nisn;
        @SerializedName("qrcode") String qrcode;
        public RegisterStudentParam(String email, String nisn, String qrcode) {
            this.email = email;
            this.nisn = nisn;
            this.qrcode = qrcode;
        }
    }

    /**
     * Body for getStudentByCode, where qrcode is the only key.
     */
    class StudentByCodeParam {
        @SerializedName("qrcode") String qrcode;
        public StudentByCodeParam(String qrcode) {
            this.qrcode = qrcode;
        }
    }

    //--------- Request & Response ---------
    @GET("token")
    Call<APIToken> refreshToken(@Query("token") String accessToken);

    /**
     * The body is the JSON of SignInRequest; the reply pairs a User with a MetaToken meta.
     */
    @POST("user/login")
    Observable<APIHelper<User, MetaToken>> signIn(@Body SignInRequest signInRequest);

    @POST("user/student/reg")
    Observable<APIMessage> registerStudent(@Body RegisterStudentParam param);

    @POST("user/students")
    Observable<APIHelper<List<Student>, MetaPagination>> getStudentList(@Body StudentListParam param);

    @POST("register")
    @FormUrlEncoded
    Observable<APIMessage> register(@Field("nama") String name,
                                    @Field("email") String email,
                                    @Field("password") String password,
                                    @Field("password_confirmation") String passwordConfirmation,
                                    @Field("company") String company,
                                    @Field("no_hp") String phoneNumber);

    /**
     * POST with no body; the email goes in the query string.
     */
    @POST("recover")
    Observable<APIMessage> resetPassword(@Query("email") String email);

    @POST("user/google/login")
    Observable<APIHelper<User, MetaToken>> registerGoogle(@Body GoogleLoginRequest googleLoginRequest);

    /**
     * Form-encoded sibling of registerGoogle that returns the same User and MetaToken pair.
     */
    @POST("getUserByGoogle")
    @FormUrlEncoded
    Observable<APIHelper<User, MetaToken>> getUserByGoogle(@Field("email") String email, @Field("id_token") String idToken, @Field("fcm_token") String fcmToken);

    /**
     * Where a reply carries no meta object, the second type argument is String.
     */
    @GET("users/profile")
    Observable<APIHelper<User, String>> getProfile();

    @POST("student/request/list")
    Observable<APIHelper<List<AbsentRequest>, MetaPagination>> getAbsentList(@Body AbsentListParam absentListParam);

    /**
     * Retrofit URL-encodes the argument before substituting it into {nisn}.
     */
    @GET("student/detail/{nisn}")
    Observable<APIHelper<Student, String>> getStudent(@Path("nisn") String nisn);

    @POST("student/detail/qr")
    Observable<APIHelper<Student, String>> getStudentByCode(@Body StudentByCodeParam codeParam);

    @GET("udc/ABSTYPE")
    Observable<APIHelper<List<UDC>, MetaPagination>> getAbsentType();

    /**
     * The part is a MultipartBody.Part with no name in the annotation, as Retrofit requires for
     * that type, so the caller sets the form name and filename when building it.
     */
    @POST("users/uploadProfilePic")
    @Multipart
    Observable<APIMessage> uploadProfilePic(@Part MultipartBody.Part file);

    @POST("users/changePassword")
    @FormUrlEncoded
    Observable<APIMessage> changePassword(@Field("password") String password, @Field("new_password") String newPassword,
                                          @Field("password_confirmation") String verifyPassword);

    /**
     * Two overloads share this endpoint: this one adds a file part, and the next one sends only
     * the map. In both, each map key becomes a part name and its RequestBody becomes the part
     * content.
     */
    @POST("student/request")
    @Multipart
    Observable<APIMessage> addAbsentRequest(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> partMap);

    @POST("student/request")
    @Multipart
    Observable<APIMessage> addAbsentRequest(@PartMap Map<String, RequestBody> partMap);

    /**
     * Same pairing as addAbsentRequest, with and without a file, for the update endpoint.
     */
    @POST("student/request/update")
    @Multipart
    Observable<APIMessage> editAbsentRequest(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> partMap);

    @POST("student/request/update")
    @Multipart
    Observable<APIMessage> editAbsentRequest(@PartMap Map<String, RequestBody> partMap);

    @GET("udc/NOTIFTYPE")
    Observable<APIHelper<List<UDC>, MetaPagination>> getNotifType();

    @POST("notif/list")
    Observable<APIHelper<List<Notification>, MetaPagination>> getNotificationList(@Body NotifListParam notifListParam);

    @POST("att/summary")
    Observable<APIHelper<AttendanceSummary, String>> getAttendanceSummary(@Body AttendanceSummaryParam attendanceSummaryParam);

    /**
     * Unlike the other methods, the reply is read as a bare String instead of an APIMessage or an
     * APIHelper.
     */
    @POST("logout")
    Observable<String> logout();

    /**
     * Sends fcm_token as a query parameter on a POST with no body.
     */
    @POST("users/setfcmtoken")
    Observable<APIMessage> sendFcmToken(@Query("fcm_token") String fcmToken);

}
