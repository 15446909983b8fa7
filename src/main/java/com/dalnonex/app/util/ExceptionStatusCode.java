package com.dalnonex.app.util;

import retrofit2.HttpException;

/**
 * Checks on the HTTP status of a failed API call.
 */
public class ExceptionStatusCode {

    public static boolean isHttp403Error(Throwable throwable) {
        return throwable instanceof HttpException && ((HttpException) throwable).code() == 403;
    }
}
