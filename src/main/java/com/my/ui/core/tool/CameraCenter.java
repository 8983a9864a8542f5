/*
 * Lazily created singleton that holds a portrait 480 by 800 and a landscape 800 by 480
 * orthographic camera, pans the portrait one sideways, and keeps one input multiplexer installed
 * as the Gdx input processor. getCamera480 or getCamera8002 must run before CameraInit or
 * CameraAct, which use the portrait camera directly.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Stage;

public class CameraCenter {
    private static CameraCenter minstance;
    /**
     * Starts at 800, so without CameraInit the first CameraAct clamps it straight to 400.
     */
    private float camerax = 800.f;
    private Camera camera480;
    private Camera camera800;
    private Stage mustStage;

    InputMultiplexer multiplexer = new InputMultiplexer();

    public static CameraCenter getInstance() {
        if (minstance == null) {
            minstance = new CameraCenter();
        }
        return minstance;
    }

    public void CameraInit() {
        camerax = 0.f;
        camera480.position.set(camerax, 240.f, 0);
        camera480.update();
    }

    /**
     * One step per call: from CameraInit's 0 it takes 50 calls of 8 units to reach the 400 limit,
     * with y held at 240.
     */
    public void CameraAct() {
        camerax += 8.0f;
        if (camerax >= 400.0f) {
            camerax = 400.0f;
        }
        camera480.position.set(camerax, 240.f, 0);
        camera480.update();
    }

    public Camera getCamera480() {
        if (camera480 == null) {
            camera480 = new OrthographicCamera(480, 800);
            camera480.position.set(480 / 2, 800 / 2, 0);
            camera480.update();
        }
        return camera480;
    }

    public Camera getCamera800() {
        if (camera800 == null) {
            camera800 = new OrthographicCamera(800, 480);
            camera800.position.set(800 / 2, 480 / 2, 0);
            camera800.update();
        }
        return camera800;
    }

    /**
     * Returns the same portrait camera as getCamera480, not the landscape one.
     */
    public Camera getCamera8002() {
        if (camera480 == null) {
            camera480 = new OrthographicCamera(480, 800);
            camera480.position.set(480 / 2, 800 / 2, 0);
            camera480.update();
        }
        return camera480;
    }

    /**
     * Putting mustStage in first means it sees each event before the processors that AddInput adds
     * later.
     */
    public void ClearInput() {
        multiplexer.clear();
        if (mustStage != null) {
            multiplexer.addProcessor(mustStage);
        }
        Gdx.input.setInputProcessor(multiplexer);
    }

    public void AddInput(InputProcessor processor) {
        multiplexer.addProcessor(processor);
        Gdx.input.setInputProcessor(multiplexer);
    }




    public void mustInput(Stage mStage) {
        this.mustStage = mStage;
        ClearInput();
    }
}
