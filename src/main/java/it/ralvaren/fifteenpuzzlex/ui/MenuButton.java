/*
 * A square button group: a background image sized to the button, an optional centred icon, and a
 * text label whose style switches between a normal and a pressed look through setState. hit claims
 * touches for the whole group, so the group rather than its image or label is the hit target.
 */
package it.ralvaren.fifteenpuzzlex.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class MenuButton extends Group {
    private Skin skin;
    private Label label;
    private String normalStyleName;
    private String pressedStyleName;
    private Image background;
    public int index;
    private Image icon;

    public MenuButton(
            Drawable background,
            TextureRegion icon,
            float size, CharSequence str, Skin skin, String styleName, String pressedStyleName
    ) {
        this.skin = skin;
        this.normalStyleName = styleName;
        this.pressedStyleName = pressedStyleName;

        this.background = new Image(background);
        this.background.setWidth(size);
        this.background.setHeight(size);
        addActor(this.background);
        if (icon != null) {
            // Centres the icon. For example, size 100 with an icon 60 wide gives padding 20 on both
            // axes.
            int padding = (int) ((size - icon.regionWidth) / 2.0f);
            this.icon = new Image(icon);
            this.icon.setX(padding);
            this.icon.setY(padding);
            addActor(this.icon);
        }
        this.label = new Label(str, skin.get(styleName, Label.LabelStyle.class));
        this.label.setWidth(size);
        this.label.setHeight(size);
        // Width and height were just set to size, so this works out to x = -2 and y = 0: the label
        // fills the square shifted 2 left, and center() centres the text within it.
        this.label.setX(size / 2.0f - this.label.width / 2.0f - 2.0f);
        this.label.setY(size / 2.0f - this.label.height / 2.0f);
        this.label.center();
        addActor(label);

    }

    @Override
    public final Actor hit(float x, float y, boolean touchable) {
        // Returns this group only for points strictly inside its box, so the edges miss; when
        // touchable is false the touchable setting is ignored.
        return ((!touchable || this.touchable == Touchable.enabled) && x > 0.0f && x < this.width && y > 0.0f && y < this.height) ? this : null;
    }

    /**
     * 2 selects the normal style and 3 the pressed style. Any other value only hides the label.
     */
    public void setState(final int state) {
        if (state == 2) {
            this.label.visible=true;
            this.label.setStyle(skin.get(normalStyleName, Label.LabelStyle.class));
        } else if(state==3) {
            this.label.visible=true;
            this.label.setStyle(skin.get(pressedStyleName, Label.LabelStyle.class));
        }else{
            this.label.visible=false;
        }
    }
}
