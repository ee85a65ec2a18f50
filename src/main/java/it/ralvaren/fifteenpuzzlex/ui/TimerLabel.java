/*
 * A label that adds frame time to elapsed while not paused and rewrites its text about once a
 * second.
 */
package it.ralvaren.fifteenpuzzlex.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import it.ralvaren.util.Localizer;

public final class TimerLabel extends Label {
    public float elapsed;
    private float tick;
    public boolean paused;

    /**
     * Counting goes on from the elapsed argument, which also formats the first text.
     */
    public TimerLabel(final float elapsed, final Skin skin, final String styleName) {
        super(Localizer.formatTime(elapsed, false), skin, styleName);
        this.tick = 0.0f;
        this.elapsed = 0.0f;
        this.paused = false;
        this.elapsed = elapsed;
    }

    @Override
    public final void act(final float delta) {
        if (!this.paused) {
            // Frame time comes from Gdx.graphics, not from delta. tick is reset to 0 rather than
            // reduced by 1, so leftover time is dropped from tick but elapsed stays exact.
            this.tick += Gdx.graphics.getDeltaTime();
            this.elapsed += Gdx.graphics.getDeltaTime();
            if (this.tick >= 1.0f) {
                this.tick = 0.0f;
                this.setText(Localizer.formatTime(this.elapsed, false));
            }
        }
        super.act(delta);
    }
}
