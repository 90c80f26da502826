/*
 * Holds one mutable, process-wide base URL string that any code can read or reassign.
 */
package com.evlevio.pay;

public class ServerConfig {
    public static String url = "https://gateway.example";
}
