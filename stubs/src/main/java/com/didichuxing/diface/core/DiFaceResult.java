/*
 * Stand-in for DiFaceResult of the maker's face-detection SDK (com.didichuxing.diface), which is
 * not in the repo: the session id of one face check, its ResultCode, and the face-safety code
 * (0 for a passed check).
 */
package com.didichuxing.diface.core;

public final class DiFaceResult {
    public final ResultCode resultCode;
    private final String sessionId;
    private final int faceResultCode;

    public DiFaceResult(String sessionId, ResultCode resultCode, int faceResultCode) {
        this.sessionId = sessionId;
        this.resultCode = resultCode;
        this.faceResultCode = faceResultCode;
    }

    /** The session id. */
    public String chengjimxylmexph() {
        return sessionId;
    }

    /** The face-safety result code. */
    public int chengjizcocqdp() {
        return faceResultCode;
    }

    public static final class ResultCode {
        public static final ResultCode SUCCESS = new ResultCode(0, 0, "success");
        public static final ResultCode USER_CANCEL = new ResultCode(1, 0, "user cancel");
        public static final ResultCode USER_TOKEN_INVALIDATE = new ResultCode(2, 0, "token invalid");

        public final int resultCode;
        public final int subCode;
        public final String resultMessage;

        ResultCode(int resultCode, int subCode, String resultMessage) {
            this.resultCode = resultCode;
            this.subCode = subCode;
            this.resultMessage = resultMessage;
        }

        /** A line describing the code, for the log. */
        public String chengjizcocqdp() {
            return resultCode + "/" + subCode + " " + resultMessage;
        }
    }
}
