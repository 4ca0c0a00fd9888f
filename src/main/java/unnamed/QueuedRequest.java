/*
 * Plain holder for a request's priority, timing, retry count, sequence, label and status.
 */
package unnamed;

public class QueuedRequest extends Container2 {
   int priority;
   int startTime;
   int endTime;
   int retries;
   int sequence;
   String label;
   int status;

   QueuedRequest() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ExceptionWrapper.wrapException(e, "afy.<init>(" + ')');
      }
   }
}
