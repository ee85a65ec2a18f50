package it.ralvaren.fifteenpuzzlex.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.b.g;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.e;
import com.badlogic.gdx.scenes.scene2d.i;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

/**
 * A square button made of a background image, an optional centred icon and a centred label,
 * stacked in that order.
 */
public class MenuButton extends e {
    private com.badlogic.gdx.scenes.scene2d.ui.e skin;
    private Label label;
    private String normalStyleName;
    private String pressedStyleName;
    private Image background;
    public int index;
    private Image icon;

    public MenuButton(
            g background,
            TextureRegion icon,
            float size, CharSequence str, com.badlogic.gdx.scenes.scene2d.ui.e skin, String styleName, String pressedStyleName
    ) {
        this.skin = skin;
        this.normalStyleName = styleName;
        this.pressedStyleName = pressedStyleName;

        this.background = new Image(background);
        this.background.d(size);
        this.background.e(size);
        c(this.background);
        if (icon != null) {
            // Centres the icon. For example, size 100 with icon.r 60 gives padding 20 on both
            // axes.
            int padding = (int) ((size - icon.r) / 2.0f);
            this.icon = new Image(icon);
            this.icon.b(padding);
            this.icon.c(padding);
            c(this.icon);
        }
        this.label = new Label(str, skin.a(styleName, Label.LabelStyle.class));
        ((Label) this.label).d(size);
        ((Label) this.label).e(size);
        ((Label) this.label).b(size / 2.0f - ((Label) this.label).i_2 / 2.0f - 2.0f);
        ((Label) this.label).c(size / 2.0f - ((Label) this.label).j / 2.0f);
        this.label.i();
        c(label);

    }

    @Override
    public final Actor a(float x, float y, boolean touchable) {
        // Only points strictly inside the bounds hit. When touchable is false, the state check is
        // skipped.
        return ((!touchable || this.d == i.a) && x > 0.0f && x < this.i_2 && y > 0.0f && y < this.j) ? this : null;
    }

    /**
     * 2 selects the normal style and 3 the pressed style. Any other value only clears e_3.
     */
    public void setState(final int state) {
        if (state == 2) {
            ((Label) this.label).e_3=true;
            ((Label) this.label).a(skin.a(normalStyleName, Label.LabelStyle.class));
        } else if(state==3) {
            ((Label) this.label).e_3=true;
            ((Label) this.label).a(skin.a(pressedStyleName, Label.LabelStyle.class));
        }else{
            ((Label) this.label).e_3=false;
        }
    }
}
