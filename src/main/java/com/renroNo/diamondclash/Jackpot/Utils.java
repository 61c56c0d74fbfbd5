/*
 * Six fixed indices, 0 to 5, the same range startJackpot draws with nextInt(6).
 */
package com.renroNo.diamondclash.Jackpot;

public class Utils {
    public static int fruit1=0,
            fruit2 = 1,
            fruit3 = 2,
            fruit4 = 3,
            fruit5 = 4,
            fruit6 = 5;
}
