/*
 * An unchecked exception that carries only the message it is given.
 */
package unnamed;

public class MessageRuntimeException extends RuntimeException {
  public MessageRuntimeException(String message) {
    super(message);
      try {

      } catch (RuntimeException e) {
          throw ExceptionWrapper.wrapException(e, "and.<init>(" + ')');
      }
  }
}
