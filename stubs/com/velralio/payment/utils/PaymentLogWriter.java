// Stand-in for the payment library (billing): the log sink the app hands to it.
package com.velralio.payment.utils;

public class PaymentLogWriter {
    public interface LogWriterClient {
        void sendCrashLogToServer(Exception e, int errorExceptionType);

        void logException(String tag, String exceptionContent, Exception e);
    }
}
