/*
 * Holds one mutable, process-wide application identifier string, exposed as a public static field.
 */
package app.config;

public class AppConstants {

    public static String appId = "YOUR_APP_ID";


}
