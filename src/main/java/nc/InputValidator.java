package nc;

/** Format checks of identity numbers. */
public class InputValidator {

    /** Twelve digits, the first not 0 or 1. */
    public static boolean isValidAadhaar(String aadhaar) {
        // The whole string must match, so spaces or a 13th digit fail.
        return aadhaar.matches("[2-9][0-9]{11}");
    }

    /** Five letters, four digits, one letter (e.g. ABCDE1234F). */
    public static boolean isValidPan(String pan) {
        // Lower-case input also passes.
        return pan.toUpperCase().matches("[A-Z]{5}[0-9]{4}[A-Z]");
    }
}
