/*
 * Stand-in for the purchase state (a billing service, not rebuilt here): unpaid, unless a test
 * sets it itself.
 */
package gd;

public final class PremiumStatus {
    private static boolean premium;

    private PremiumStatus() {
    }

    public static boolean isPremium() {
        return premium;
    }

    /** For tests only. */
    public static void setPremiumForTest(boolean value) {
        premium = value;
    }
}
