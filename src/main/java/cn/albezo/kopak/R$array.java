/*
 * Resource ids for two array resources, type 0x07 in package 0x7f.
 */
package cn.albezo.kopak;

public final class R$array {
        public static final int safe_item_title = 0x7f070000;
        public static final int safe_item_desc = 0x7f070001;
    }
