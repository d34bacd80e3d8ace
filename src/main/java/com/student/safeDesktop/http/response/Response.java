package com.student.safeDesktop.http.response;

/**
 * Base of the answers of the legacy API.
 */
public class Response {
}
