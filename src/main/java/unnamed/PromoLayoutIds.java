/*
 * Maps each promotion name that PromoHelper asks for to a layout resource. Every name resolves to
 * R.layout.promo_card, so a card looks the same whichever name is picked.
 */
package unnamed;

import com.calmedex.activity.R;

/**
 * The layouts of the promotion cards that PromoHelper picks, by name. The sibling apps'
 * artwork can't be had: every card is the one plain promotion card.
 */
public class PromoLayoutIds {
    /**
     * Because all the values are equal, comparing two of these ids always gives true. Nothing can
     * tell one card from another by its layout id alone; only the field's name differs.
     */
    public static final int adwall = R.layout.promo_card;
    public static final int beauty_in_pip_cn = R.layout.promo_card;
    public static final int beauty_in_pip_en = R.layout.promo_card;
    public static final int home_fotorus_cn = R.layout.promo_card;
    public static final int home_fotorus_en = R.layout.promo_card;
    public static final int home_instabeauty_cn = R.layout.promo_card;
    public static final int home_instabeauty_en = R.layout.promo_card;
    public static final int home_obrora_cn = R.layout.promo_card;
    public static final int home_obrora_en = R.layout.promo_card;
    public static final int home_star_fotorus = R.layout.promo_card;
    public static final int home_star_makeup = R.layout.promo_card;
    public static final int home_star_obrora = R.layout.promo_card;
    public static final int homewall_obrora_2 = R.layout.promo_card;
    public static final int kuvi_in_makeup = R.layout.promo_card;
    public static final int photo_collage = R.layout.promo_card;
    public static final int photo_collage2 = R.layout.promo_card;
    public static final int photo_collage3 = R.layout.promo_card;
    public static final int photo_editor1 = R.layout.promo_card;
    public static final int photo_editor2 = R.layout.promo_card;
    public static final int photo_editor3 = R.layout.promo_card;
    public static final int savewall_fotorus_cn = R.layout.promo_card;
    public static final int savewall_fotorus_en = R.layout.promo_card;
    public static final int savewall_instabeauty_cn = R.layout.promo_card;
    public static final int savewall_instabeauty_en = R.layout.promo_card;
    public static final int savewall_obrora_cn = R.layout.promo_card;
    public static final int savewall_obrora_en = R.layout.promo_card;
    public static final int security_in_makeup = R.layout.promo_card;
}
