/*
 * Turns ball-chain events into pooled on-screen animations and updates GameStatistics. The
 * constructor builds six object pools, pre-fills them and attaches each to its own
 * AnimationManager channel. Each event method then obtains an object from the matching pool,
 * positions and configures it, and hands it to that pool's channel; the blast, reward, coin and
 * non-blast events also update statistics. The pool factories read the assetManager field, so it
 * must be assigned before the first obtain.
 */
package com.my.game.zuma.trigger;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.my.game.zuma.ball.Ball;
import com.my.game.zuma.engine.RollEngine;
import com.my.game.zuma.score.GameStatistics;
import com.my.game.zuma.score.ScoreManage;
import com.my.ui.core.tool.AnimationFinish;
import com.my.ui.core.tool.AnimationManager;
import com.my.ui.core.tool.BaseAnimation;
import com.my.ui.core.tool.CGSpriteFont;
import com.my.ui.core.tool.SimpleAnimation;
import com.my.ui.core.tool.SimpleAssetManager;
import com.my.ui.core.tool.SpriteFont;

import java.util.LinkedList;
import java.util.Random;

public class BallBlastTrigger implements BallTrigger {

    /**
     * Used only by coinHappen to place coins at random.
     */
    Random random = new Random();
    private Pool<BaseAnimation> blastPool;
    private Pool<BaseAnimation> fontPool;
    private SimpleAssetManager assetManager;
    private Pool<BaseAnimation> coinPool;
    private Pool<BaseAnimation> goldPool;
    private Pool<BaseAnimation> bombPool;
    private Pool<BaseAnimation> propPool;

    public BallBlastTrigger(SimpleAssetManager manager){
        // Runs before any of the new pools are attached to the animation channels at the end of
        // the constructor.
        AnimationManager.allClear();

        // Each newObject reads assetManager only when called, so these factories can be built
        // before the field is assigned below.
        blastPool = new Pool<BaseAnimation>() {
            @Override
            protected SimpleAnimation newObject() {
                return new SimpleAnimation(assetManager.getAnimation("BlastAnimation"));
            }
        };

        bombPool = new Pool<BaseAnimation>() {

            @Override
            protected SimpleAnimation newObject() {
                return new SimpleAnimation(assetManager.getAnimation("BombAnimation"));
            }
        };

        coinPool = new Pool<BaseAnimation>() {
            @Override
            protected SimpleAnimation newObject() {
                return new SimpleAnimation(assetManager.getAnimation("CoinAnimation"));
            }

        };

        // Each pooled font carries its own combo, chain, gap, slow, back and pause label sprites,
        // so any instance can show whichever label a later event sets.
        fontPool = new Pool<BaseAnimation>() {
            @Override
            protected CGSpriteFont newObject() {
                CGSpriteFont animation = new CGSpriteFont(assetManager.getSpriteFont("Combo1"));
                animation.setComboSprite(assetManager.createSprite("effort", "comboani"));
                animation.setChainSprite(assetManager.createSprite("effort", "chainani"));
                animation.setGapSprite(assetManager.createSprite("effort", "gapani"));

                animation.setSlowSprite(assetManager.createSprite("effort", "slowani"));
                animation.setBackSprite(assetManager.createSprite("effort", "backani"));
                animation.setPauseSprite(assetManager.createSprite("effort", "pauseani"));
                return animation;
            }
        };

        goldPool = new Pool<BaseAnimation>() {
            @Override
            protected SpriteFont newObject() {
                SpriteFont font = assetManager.getSpriteFont("GoldFont");
                font.setPrefix(assetManager.createSprite("effort", "gold"), SpriteFont.FontShowType.LEFT);
                return font;
            }
        };

        // The eight sprites are passed in the order PropAnimation stores them: back, aim, slow,
        // arrow, clear, light, pause, bomb.
        propPool = new Pool<BaseAnimation>() {
            @Override
            protected PropAnimation newObject() {
                PropAnimation prop = new PropAnimation(assetManager.createSprite("effort", "back"),
                        assetManager.createSprite("effort", "aim"), assetManager.createSprite("effort", "slow"),
                        assetManager.createSprite("effort", "arrow"), assetManager.createSprite("effort", "clear"),
                        assetManager.createSprite("effort", "light"), assetManager.createSprite("effort", "pause"),
                        assetManager.createSprite("effort", "bomb"));
                return prop;
            }
        };

        // Must come before the pre-fill loops: obtain on an empty pool calls newObject, which
        // dereferences this field.
        assetManager = manager;

        // Pre-fill each pool so the objects are created up front
        Array<BaseAnimation> scratch = new Array<BaseAnimation>();
        int i;
        // Obtaining all N objects before freeing them leaves N idle instances in the pool (20
        // blast, 3 bomb, 5 coin, 5 font, 3 gold, 5 prop); freeing each one right after obtaining
        // it would keep reusing a single instance.
        for (i = 0; i < 20; i++) {
            scratch.add(blastPool.obtain());
        }
        blastPool.freeAll(scratch);
        scratch.clear();

        for (i = 0; i < 3; i++) {
            scratch.add(bombPool.obtain());
        }
        bombPool.freeAll(scratch);
        scratch.clear();

        for (i = 0; i < 5; i++) {
            scratch.add(coinPool.obtain());
        }
        coinPool.freeAll(scratch);
        scratch.clear();

        for (i = 0; i < 5; i++) {
            scratch.add(fontPool.obtain());
        }
        fontPool.freeAll(scratch);
        scratch.clear();

        for (i = 0; i < 3; i++) {
            scratch.add(goldPool.obtain());
        }
        goldPool.freeAll(scratch);
        scratch.clear();

        for (i = 0; i < 5; i++) {
            scratch.add(propPool.obtain());
        }
        propPool.freeAll(scratch);
        scratch.clear();

        // The default channel gets the blast pool, and each named channel gets the pool whose
        // objects the methods below add to it.
        AnimationManager.inst().setPool(blastPool);
        AnimationManager.insts(AnimationManager.BOMB_ANIMATIONS).setPool(bombPool);
        AnimationManager.insts(AnimationManager.COIN_ANIMATIONS).setPool(coinPool);
        AnimationManager.insts(AnimationManager.DIG_ANIMATIONS).setPool(fontPool);
        AnimationManager.insts(AnimationManager.DIG2_ANIMATIONS).setPool(goldPool);
        AnimationManager.insts(AnimationManager.PROP_ANIMATIONS).setPool(propPool);
    }


    @Override
    public void blastTrigger(LinkedList<Ball> blastList, int depth, boolean magic, AnimationFinish bf) {
        // A depth-0 blast that is not magic also counts as one more chain step.
        int score = GameStatistics.AddComboScore(blastList.size(), depth);
        GameStatistics.updateMaxDepth(depth);
        if (depth == 0 && !magic) {
            GameStatistics.addChain();
        }

        // blastList must not be empty, because get(0) on an empty LinkedList throws. For 5 balls
        // this picks index 2, and for 4 balls it also picks index 2.
        Ball centerBall = blastList.get(blastList.size() / 2);
        CGSpriteFont font;
        // Read after addChain, so the count includes this blast.
        int chain = GameStatistics.getChain();
        font = (CGSpriteFont)fontPool.obtain();
        font.setPosition(centerBall.getCenterX(), centerBall.getCenterY());
        font.setColor(centerBall.getColor());
        font.setNumber(score, false);
        font.setCombo(depth);
        font.setChain(chain);

        boolean gap = false;
        // The show type is overwritten on each ball, so the font keeps the type picked for the
        // last ball, while gap stays true once any ball has passed through a gap.
        for (int i = 0; i < blastList.size(); i++) {
            Ball ball = blastList.get(i);

            if (ball.throughGap()) {
                gap = true;
                font.setShowType(SpriteFont.FontShowType.TOP_BOTTOM);
            } else {
                font.setShowType(SpriteFont.FontShowType.LEFT);
            }

            // Bomb balls get an extra bomb animation on top of the normal blast.
            if(ball.isBomb()){
                BaseAnimation bombAnimation = bombPool.obtain();
                bombAnimation.setPosition(ball.getCenterX(), ball.getCenterY());
                bombAnimation.setListen(bf);
                AnimationManager.insts(AnimationManager.BOMB_ANIMATIONS).addSimpleAnimation(bombAnimation);
            }

            BaseAnimation animation = blastPool.obtain();
            animation.setPosition(ball.getCenterX(), ball.getCenterY());
            animation.setDepth(depth);
            animation.setListen(bf);
            AnimationManager.inst().addSimpleAnimation(animation);
            // Clearing bf here attaches the finish listener only to the first ball's animations.
            // If that first ball is a bomb, both its bomb and blast animations get bf; any later
            // bomb gets null.
            bf = null;
        }

        // Counted once per blast, however many balls went through a gap.
        if (gap) {
            GameStatistics.addGap();
            font.showGap(true);
        }

        // The score font moves from the centre ball to a point 200 above it, with a duration
        // argument of 2.
        AnimationManager.insts(AnimationManager.DIG_ANIMATIONS).addSimpleAnimation(font).MoveTo(font, centerBall.getCenterX(), centerBall.getCenterY()+200, 2f);
    }


    @Override
    public void notBlastTrigger(int depth) {
        // depth is ignored: any non-blast resets both combo and chain.
        GameStatistics.clearComboAndChain();
    }

    @Override
    public void rewardScore(int score, float x, float y) {
        // Shows "+score" at (x, y), then adds the score without any combo calculation.
        ScoreManage.inst().addScoreAnimate("+" + score, x, y);
        GameStatistics.directAddScore(score);
    }

    @Override
    public void coinHappen() {
        BaseAnimation animation = coinPool.obtain();
        // nextInt(700)+50 gives x in 50..749, and nextInt(450)+10 gives y in 10..459.
        animation.setPosition(random.nextInt(700) + 50, random.nextInt(450) + 10);
        animation.setLoop(true);
        animation.setLoopTime(10);
        // Every coin event adds 100, whatever its position.
        GameStatistics.addCoin(100);
        AnimationManager.insts(AnimationManager.COIN_ANIMATIONS).addSimpleAnimation(animation);
    }

    /**
     * Not part of BallTrigger, so callers need the concrete type to release the idle pooled
     * objects.
     */
    public void dispose(){
        blastPool.clear();
        bombPool.clear();
        coinPool.clear();
        fontPool.clear();
        goldPool.clear();
        propPool.clear();
    }

    @Override
    public void addGold(int number, float x, float y) {
        // The gold amount shows with its gold prefix sprite and rises 200 over a duration argument
        // of 2.
        SpriteFont font = (SpriteFont)goldPool.obtain();
        font.setPosition(x, y);
        font.setNumber(number, false);
        font.setShowPrefix();
        AnimationManager.insts(AnimationManager.DIG2_ANIMATIONS).addSimpleAnimation(font).MoveTo(font, x, 200+y, 2f);
    }

    @Override
    public void propTrigger(Ball ball) {
        PropAnimation propAnimation = (PropAnimation)propPool.obtain();
        propAnimation.setBall(ball);
        AnimationManager.insts(AnimationManager.PROP_ANIMATIONS).addSimpleAnimation(propAnimation);
    }

    @Override
    public void engineStateChange(RollEngine.EngineState state, Ball ball) {
        // The label sits 20 below the ball centre and rises 100 with a duration argument of 3.3.
        // Only Slow, Back and Pause set a label; any other state adds the font without one.
        CGSpriteFont font = (CGSpriteFont)fontPool.obtain();
        font.setPosition(ball.getCenterX(), ball.getCenterY()-20);
        font.setColor(ball.getColor());
        if(state == RollEngine.EngineState.SlowState){
            font.setSlow();
        }
        if(state == RollEngine.EngineState.BackState){
            font.setBack();
        }
        if(state == RollEngine.EngineState.PauseState){
            font.setPause();
        }

        AnimationManager.insts(AnimationManager.DIG_ANIMATIONS).addSimpleAnimation(font).MoveTo(font, ball.getCenterX(), ball.getCenterY()+100, 3.3f);
    }

}
