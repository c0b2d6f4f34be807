/*
 * Pins AppUtil's cent-to-yuan strings for the goods lists. moneyYuanInt drops the cents, and
 * moneyEndFen adds two cent digits only when there are any. Int2RenmibiStr always gives two cent
 * digits.
 */
package com.jalvera.heifengli;

import android.app.Activity;

import com.jalvera.heifengli.utils.AppUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/** The price rules the goods lists show: cents from the backend to yuan. */
public class MoneyTest extends AppTestBase {

    @Test
    public void centsToYuan() {
        assertEquals("129", AppUtil.moneyYuanInt(12900));
        // 9950 cents gives 99, not 100: the cents are cut off, not rounded.
        assertEquals("99", AppUtil.moneyYuanInt(9950));
        assertEquals("129", AppUtil.moneyEndFen(12900));
        assertEquals("99.50", AppUtil.moneyEndFen(9950));
        assertEquals("12.05", AppUtil.moneyEndFen(1205));
        assertEquals("0.05", AppUtil.moneyEndFen(5));
        // Zero gives a bare "0", unlike Int2RenmibiStr, which gives "0.00" for the same input.
        assertEquals("0", AppUtil.moneyEndFen(0));
    }

    @Test
    public void centsToYuanWithTwoCentDigits() {
        // Int2RenmibiStr takes an Activity, and a bare created one is enough here.
        Activity aty = Robolectric.buildActivity(Activity.class).create().get();
        assertEquals("12.50", AppUtil.Int2RenmibiStr(aty, "price", 1250));
        assertEquals("0.99", AppUtil.Int2RenmibiStr(aty, "price", 99));
        // Five cents pads to 0.05, keeping the leading zero.
        assertEquals("0.05", AppUtil.Int2RenmibiStr(aty, "price", 5));
        assertEquals("0.00", AppUtil.Int2RenmibiStr(aty, "price", 0));
    }
}
