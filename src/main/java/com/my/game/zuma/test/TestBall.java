/*
 * Static helpers that build test data; the two rail methods append waypoints as {x, y} double
 * pairs to the end of a caller-supplied Vector, keeping whatever it already holds, so the order of
 * the calls below is the order of the path.
 */
package com.my.game.zuma.test;

import com.my.game.zuma.ball.Ball;

import java.util.LinkedList;
import java.util.Vector;

public class TestBall {

    public static void testBallSplit(LinkedList<Ball> balls){
    }

    public static void testBallNormal(LinkedList<Ball> balls){
        for (int i = 0; i < 40; i++) {
        }

    }

    /**
     * Appends 31 points. The path runs from (50,100) along y=100 to x=400, bends round to x=450
     * and down to y=700, turns onto y=750 and runs back to x=80, climbs x=50 to y=200, crosses to
     * (300,200), angles to (350,300) and ends going straight to (350,500).
     */
    public static void testRailLong(Vector<double[]> points){
        points.addElement(new double[]{50, 100});
        points.addElement(new double[]{150, 100});
        points.addElement(new double[]{250, 100});
        points.addElement(new double[]{400, 100});

        points.addElement(new double[]{430, 110});
        points.addElement(new double[]{440, 130});
        points.addElement(new double[]{450, 150});
        points.addElement(new double[]{450, 200});
        points.addElement(new double[]{450, 400});

        points.addElement(new double[]{450, 700});
        points.addElement(new double[]{440, 720});
        points.addElement(new double[]{420, 740});
        points.addElement(new double[]{400, 750});
        points.addElement(new double[]{350, 750});

        points.addElement(new double[]{250, 750});
        points.addElement(new double[]{100, 750});
        points.addElement(new double[]{80, 750});
        points.addElement(new double[]{60, 730});
        points.addElement(new double[]{50, 700});

        points.addElement(new double[]{50, 500});
        points.addElement(new double[]{50, 300});
        points.addElement(new double[]{50, 200});
        points.addElement(new double[]{50, 200});
        points.addElement(new double[]{150, 200});

        points.addElement(new double[]{300, 200});
        points.addElement(new double[]{330, 260});
        points.addElement(new double[]{340, 280});
        points.addElement(new double[]{350, 300});
        points.addElement(new double[]{350, 300});

        points.addElement(new double[]{350, 400});
        points.addElement(new double[]{350, 500});

    }

    /**
     * Appends 16 points. The path starts at (350,0) and winds out to x=450, across y=750 near
     * (220,750), back up the x=50 side to (50,400), over to (300,100), then inward through
     * (350,250) and (250,400) to end at (350,500).
     */
    public static void testRailNormal(Vector<double[]> points){
        points.addElement(new double[]{350, 0});
        points.addElement(new double[]{450, 200});
        points.addElement(new double[]{450, 600});
        points.addElement(new double[]{350, 650});
        points.addElement(new double[]{220, 750});

        points.addElement(new double[]{150, 700});
        points.addElement(new double[]{100, 500});
        points.addElement(new double[]{50, 400});
        points.addElement(new double[]{120, 200});
        points.addElement(new double[]{200, 150});

        points.addElement(new double[]{250, 100});
        points.addElement(new double[]{300, 100});
        points.addElement(new double[]{320, 200});
        points.addElement(new double[]{350, 250});
        points.addElement(new double[]{250, 400});

        points.addElement(new double[]{350, 500});
    }


}
