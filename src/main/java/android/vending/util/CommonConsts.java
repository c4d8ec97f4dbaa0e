/*
 * Shared constants for in-app billing: the billing public key, the request code, product ID
 * strings and the quantity credited for each product. It also holds two mutable static fields,
 * CHARGE_QTY and CHARGE_KEY, which any code in the process can read and overwrite as the current
 * charge.
 */
package android.vending.util;

public class CommonConsts {

    public static final String IAB_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    public static final int RC_REQUEST = 10001;
    /**
     * Not final, so it is shared mutable state; it starts at 0 until some caller assigns a
     * quantity.
     */
    public static int CHARGE_QTY = 0;
    /**
     * Not final either; it can be reassigned together with CHARGE_QTY.
     */
    public static String CHARGE_KEY = "";

    //CASH_ITEM 고유번호
    public static final String CASH_ITEM01 = "broccoli499";
    public static final String CASH_ITEM02 = "broccoli999";
    public static final String CASH_ITEM03 = "broccoli4999";
    public static final String CASH_ITEM04 = "broccoli9999";
    public static final String CASH_ITEM05 = "broccoli99";
    public static final String CASH_ITEM11 = "dna499";
    public static final String CASH_ITEM12 = "dna999";
    public static final String CASH_ITEM13 = "dna4999";
    public static final String CASH_ITEM14 = "dna9999";
    public static final String CASH_ITEM15 = "dna099";
    public static final String CASH_ITEM21 = "exglobalgold499";
    public static final String CASH_ITEM22 = "exglobalgold999";
    public static final String CASH_ITEM23 = "exglobalgold4999";
    public static final String CASH_ITEM24 = "exglobalgold9999";
    public static final String CASH_ITEM31 = "exglobalitempack9999"; //아이템 묶음

    //브로콜리 충전 수량
    public static final int QTY_ITEM01 = 30;
    public static final int QTY_ITEM02 = 70;
    public static final int QTY_ITEM03 = 170;
    public static final int QTY_ITEM04 = 300;
    /**
     * Same value as QTY_ITEM04, so two different product IDs yield 300 each.
     */
    public static final int QTY_ITEM05 = 300;

    //DNA 충전 수량
    public static final int QTY_ITEM11 = 30;
    public static final int QTY_ITEM12 = 70;
    public static final int QTY_ITEM13 = 170;
    public static final int QTY_ITEM14 = 300;
    public static final int QTY_ITEM15 = 300;

    //글로벌 골드 수량
    public static final int QTY_ITEM21 = 550;
    public static final int QTY_ITEM22 = 1155;
    public static final int QTY_ITEM23 = 6006;
    public static final int QTY_ITEM24 = 13814;
    /**
     * Repeats QTY_ITEM24's 13814 for the item pack ID.
     */
    public static final int QTY_ITEM31 = 13814;


}
