// Stand-in for Firebase Remote Config's ConfigFetchHandler (Google's servers are not rebuilt): only
// the type the app names, the response of a fetch.
package com.google.firebase.remoteconfig.internal;

public class ConfigFetchHandler {
    public static class FetchResponse {
    }
}
