package com.dalnonex.app.data.remote;

/**
 * Common type of the API's response bodies, the bound CallbackWrapper works on.
 */
public class BaseResponse {
}
