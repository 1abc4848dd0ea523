package com.cynemex.ai18_version2.net;

/**
 * Request body of the backend calls. The user is named by the session token HttpUtils sends.
 */
public class BaseDto {
}
