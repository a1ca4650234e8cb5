/*
 * Error that passes a type to its CameraException base and adds a message and an optional int
 * code.
 */
package app.evririo.ai.obfuscated;

public final class ErrorResponse extends CameraException {
    /**
     * Whether a code was given.
     */
    public final boolean hasCode;
    public final int code;
    public final String message;

    /**
     * Creates a response without a code.
     */
    public ErrorResponse(int type, String msg) {
        super(type);

        message = msg;
        // Without a code, code is 0, so hasCode rather than code tells whether one was given; the
        // other constructor can store a real 0.
        hasCode = false;
        code = 0;
    }

    /**
     * Creates a response with the given code.
     */
    public ErrorResponse(int type, int code, String msg) {
        super(type);

        hasCode = true;
        this.code = code;
        message = msg;
    }
}
