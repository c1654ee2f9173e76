/*
 * Defines an unchecked exception that carries a message and a call-stack text, both held as
 * MessageText. It can optionally wrap an Exception or an Error. The type code records which
 * constructor built it, so callers should check getType before reading a wrapped cause, because
 * the other cause is always null.
 */
package JAVARuntime;

import text.MessageText;

public class ThermalFlowError extends RuntimeException {
    
    /**
     * Type codes returned by getType, each set by exactly one constructor.
     */
    public static final int TYPE_SIMPLE = 0;
    public static final int TYPE_EXCEPTION = 1;
    public static final int TYPE_ERROR = 2;
    
    /**
     * The transient fields are excluded from Java serialization.
     */
    private final transient MessageText message;
    private final transient MessageText callStack;
    private final transient Exception exception;
    private final transient Error error;
    private final transient int type;
    
    @MethodArgs({"message", "callStack"})
    public ThermalFlowError(String message, String callStack) {
        this.message = new MessageText(message);
        this.callStack = new MessageText(callStack);
        this.exception = null;
        this.error = null;
        this.type = TYPE_SIMPLE;
    }
    
    @MethodArgs({"message", "callStack", "exception"})
    public ThermalFlowError(String message, String callStack, Exception exception) {
        this.message = new MessageText(message);
        this.callStack = new MessageText(callStack);
        // The wrapped exception is kept only in this field and is not passed to Throwable as the
        // cause, so getCause does not return it.
        this.exception = exception;
        this.error = null;
        this.type = TYPE_EXCEPTION;
    }
    
    @MethodArgs({"message", "callStack", "error"})
    public ThermalFlowError(String message, String callStack, Error error) {
        this.message = new MessageText(message);
        this.callStack = new MessageText(callStack);
        this.exception = null;
        this.error = error;
        this.type = TYPE_ERROR;
    }
    
    public int getType() {
        return this.type;
    }
    
    public Exception getException() {
        return this.exception;
    }
    
    public Error getError() {
        return this.error;
    }
    
    @Override
    public String getMessage() {
        // Returns the stored MessageText rendered as a string, not Throwable's message.
        return this.message.toString();
    }
    
    public String getCallStack() {
        return this.callStack.toString();
    }
    
}
