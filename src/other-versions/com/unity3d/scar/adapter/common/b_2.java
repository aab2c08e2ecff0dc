/*
 * Error type whose domain is "GMA". Each static factory picks one c_2 code, sets the message, and
 * passes extra info. Factories that take an sd.c_2 pass its c() and d() values, then the message
 * again. f passes the placement id, format and message instead, while b and e pass only their
 * single string.
 */
package com.unity3d.scar.adapter.common;

public class b_2 extends m_2 {

    public b_2(c_2 errorCode, Object... extraInfo) {
        super(errorCode, null, extraInfo);
    }

    public b_2(c_2 errorCode, String message, Object... extraInfo) {
        super(errorCode, message, extraInfo);
    }

    @Override
    public String getDomain() {
        return "GMA";
    }

    /**
     * With metadata whose c() returns "p1", the message is "Cannot show ad that is not loaded for
     * placement p1", followed by the extra info p1, d() and that message.
     */
    public static b_2 a(sd.c_2 adMetadata) {
        String errorMessage = String
                .format("Cannot show ad that is not loaded for placement %s",
                        adMetadata.c());
        return new b_2(c_2.AD_NOT_LOADED_ERROR, errorMessage,
                adMetadata.c(), adMetadata.d(), errorMessage);
    }

    public static b_2 b(String callingMethod) {
        return new b_2(c_2.SCAR_UNSUPPORTED, callingMethod);
    }

    public static b_2 c(sd.c_2 adMetadata, String message) {
        return new b_2(c_2.INTERNAL_LOAD_ERROR, message,
                adMetadata.c(), adMetadata.d(), message);
    }

    public static b_2 d(sd.c_2 adMetadata, String message) {
        return new b_2(c_2.INTERNAL_SHOW_ERROR, message,
                adMetadata.c(), adMetadata.d(), message);
    }

    public static b_2 e(String message) {
        return new b_2(c_2.INTERNAL_SIGNALS_ERROR, message,
                message);
    }

    public static b_2 f(String placementId, String format, String message) {
        return new b_2(c_2.NO_AD_ERROR, message,
                placementId, format, message);
    }

    public static b_2 g(sd.c_2 adMetadata) {
        String errorMessage =
                String.format("Missing queryInfoMetadata for ad %s", adMetadata.c());
        return new b_2(c_2.QUERY_NOT_FOUND_ERROR, errorMessage,
                adMetadata.c(), adMetadata.d(), errorMessage);
    }
}
