// Stand-in for the org.lorlevio.spaciouslib library, which no registry serves.
package org.lorlevio.spaciouslib;

public class Utils {
    public static class Strings {
        /**
         * Turns each '&' before a colour or format code into the '§' that the game's client reads.
         */
        public static String rewords(String text) {
            return text.replaceAll("&(?=[0-9a-fk-orA-FK-OR])", "§");
        }
    }
}
