package com.ixratia.app.app;

/**
 * Constants shared by the API set-up; RetrofitEnv implements it.
 */
public interface ApiConstants {
}
