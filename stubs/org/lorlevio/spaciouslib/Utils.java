// Stand-in for the org.lorlevio.spaciouslib library.
package org.lorlevio.spaciouslib;

public class Utils {
    public static class Strings {
        public static String rewords(String text) {
            return text.replaceAll("&(?=[0-9a-fk-orA-FK-OR])", "§");
        }
    }
}
