/*
 * Read-only holder: Message wraps a Data object, whose text and Parameters are reachable only
 * through getters, and nothing here sets any field.
 */
package com.midatra.newapp.object.getNotifictionListResult;

public class Message 
{
    private Data data;

    public Data getData() {
            return data;
    }

    public static class Data 
    {
        private String message;
        private Parameters parameters;

        public String getMessage() {
                return message;
        }

        public Parameters getParameters() {
                return parameters;
        }
    }

}
