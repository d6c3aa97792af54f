/*
 * Pure decision rules on booleans and strings for anvil results and JEI recipe visibility, so they
 * can be checked without item stacks.
 */
package com.dalvevel.lavadynamics.vulcan;

public final class VulcanAnvilPolicy {
    public static final String JEI_ORB_AND_BOOK = "lavadynamics:anvil/orb_and_book";
    public static final String JEI_STICK_AND_BOOK = "lavadynamics:anvil/stick_and_book";

    private VulcanAnvilPolicy() {
    }

    public static boolean isOfficialJeiAnvilRecipe(String uid) {
        return JEI_ORB_AND_BOOK.equals(uid) || JEI_STICK_AND_BOOK.equals(uid);
    }

    public static boolean shouldHideJeiAnvilRecipe(String uid, boolean involvesVolcanoCasting) {
        // Recipes involving the casting are hidden unless they are one of the two official recipe
        // ids.
        return involvesVolcanoCasting && !isOfficialJeiAnvilRecipe(uid);
    }

    public static boolean shouldVetoAnvil(boolean rightEmpty,
                                          boolean leftIsStick,
                                          boolean leftHasStoredCasting,
                                          boolean rightHasStoredCasting, boolean outputHasAppliedCasting,
                                          boolean outputIsStick,
                                          boolean outputHasStoredCasting) {
        // Any output carrying an applied casting is vetoed unless it is a stick.
        if (outputHasAppliedCasting && !outputIsStick) return true;
        if (rightEmpty) return false;
        // Once a right item exists and some slot stores the casting, the combination is allowed
        // only when the left item is a stick.
        if (!leftHasStoredCasting && !rightHasStoredCasting && !outputHasStoredCasting) return false;
        return !leftIsStick;
    }
}
