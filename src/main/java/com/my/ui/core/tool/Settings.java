/*
 * Keeps one shared set of game settings (sound and music switches, gold, a highest mode value, two
 * integer slots, and per-mode level arrays) and persists them in libGDX Preferences stored under
 * the game name. setGameName must come first, because nameString names the store that every later
 * read and write opens; it also loads the saved values. registerMode then builds and loads each
 * mode's level array. Each setter writes its key and flushes at once, and sound changes are
 * mirrored into SoundPool's static flags.
 */
package com.my.ui.core.tool;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Game settings
 *
 */
public class Settings {

    /**
     * The single instance, created by the first call to inst.
     */
    private static Settings settings = null;

    private Settings() {}

    public static Settings inst(){
        if( settings == null )
            settings = new Settings();

        return settings;
    }

    /**
     * the sound effects state
     */
    public boolean sound = true;
    /**
     * the background music state
     */
    public boolean music = true;
    private int gold = 0;
    private int mode = 0;
    private int arg1 = 0;
    private int arg2 = 0;

    /**
     * Level arrays keyed by mode name; every slot starts at -1 except the first, which starts at
     * 0, and positive values are treated as scores by the score methods below.
     */
    private Map<String,int[]> modeMap = new HashMap<String,int[]>();

    /**
     * levelSum must be at least 1, or setting temp[0] throws; levelSum 3 yields {0,-1,-1} before
     * saved values overwrite it. Registering a name again replaces its array.
     */
    public void registerMode( String modeName, int levelSum ){
        int[] temp = new int[levelSum];
        for( int i = 0; i < temp.length; i++)
            temp[i] = -1;

        temp[0] = 0;

        modeMap.put(modeName,temp);

        loadModeData(modeName,temp);
    }

    public String nameString;

    /**
     * Every method that touches Preferences uses this name, so call this before registerMode or
     * any setter.
     */
    public void setGameName(String name ){
        this.nameString = name;
        loadSettings();
    }
    public String getGameName(){
        return nameString;
    }

    private void loadSettings(){
        Preferences prefs = Gdx.app.getPreferences(nameString);
        // Missing sound and music keys keep the current field values, while the integer keys fall
        // back to 0.
        sound = prefs.getBoolean("sound", sound);
        music = prefs.getBoolean("music", music);
        gold = prefs.getInteger("gold",0);
        mode = prefs.getInteger("mode",0);
        arg1 = prefs.getInteger("arg1",0);
        arg2 = prefs.getInteger("arg2",0);
        // SoundPool reads these static flags, so they are refreshed whenever the settings are
        // reloaded.
        SoundPool.openMusic = this.music;
        SoundPool.openSound = this.sound;

        Gdx.app.getPreferences(nameString);
    }


    public void reset(){

        loadSettings();

    }


    public void saveSettings(){

    }

    /**  Returns < code>true< /code> if sound effects are activated.
     * @return Returns < code>true< /code> if sound effects are activated.
     */
    public boolean soundOpen() {
        return sound;
    }
    /** Returns < code>true< /code> if background music is activated.
     * @return Returns < code>true< /code> if background music is activated.
     */
    public boolean musicOpen() {
        return music;
    }
    /** Adds a certain amount of gold to the gold store.
     * @param aGold Amount of gold added
     */
    public void addGold( int aGold ){
        // Zero or negative amounts are ignored; a positive amount is added and flushed straight
        // away.
        if( aGold > 0 ){
            gold += aGold;

            Preferences prefs = Gdx.app.getPreferences(nameString);
            prefs.putInteger("gold", gold);
            prefs.flush();
        }
    }

    /**
     * Sets the state of the sound effects.
     * @param aSoundState < code>true< /code> activates the sound effects.
     */
    public void setSoundState( boolean aSoundState ) {
        // Preferences are written only when the state changes, and both SoundPool flags are
        // refreshed together.
        if( aSoundState != this.sound ){
            this.sound = aSoundState;
            Preferences prefs = Gdx.app.getPreferences(nameString);

            prefs.putBoolean("sound", this.sound);
            prefs.flush();

            SoundPool.openMusic = this.music;
            SoundPool.openSound = this.sound;
        }
    }


    /**
     * Sets the state of the background music.
     * @param aMusicState < code>true< /code> activates the background music.
     */
    public void setMusicState( boolean aMusicState ) {
        if( aMusicState != this.music ) {
            this.music = aMusicState;
            Preferences prefs = Gdx.app.getPreferences(nameString);

            prefs.putBoolean("music", this.music);
            prefs.flush();

            SoundPool.openMusic = this.music;
            SoundPool.openSound = this.sound;
        }
    }


    /**
     * Returns the array held in the map, so changing it alters the in-memory levels; an
     * unregistered name gives null.
     */
    public int[] getLevelData( String modeName ){

        return modeMap.get(modeName);
    }

    /**
     * Write info
     */
    private String formatIntToString(int[] nums){
        // Each value is followed by a comma, so {0,-1,-1} becomes "0,-1,-1,".
        StringBuffer temp = new StringBuffer();

        for( int d : nums ){
            temp.append(d);
            temp.append(',');
        }

        return temp.toString();
    }

    /**
     * Reader info
     */
    private void loadModeData( String modeName, int[] leveldata  ){
        Preferences prefs = Gdx.app.getPreferences(nameString);

        String valueString = prefs.getString(modeName);

        if( valueString != null && valueString.length() > 0 ){

            // Java's split drops trailing empty strings, so the final comma adds no entry. Entries
            // beyond the array length are ignored, missing ones keep their defaults, and
            // non-numeric text throws NumberFormatException.
            String[] temp = valueString.replaceAll(" ","").trim().split(",");

            if( temp.length > 0 ){
                for( int i = 0 ; i < temp.length && i< leveldata.length ; i++){
                    if(temp[i].length()>0)
                        leveldata[i] = Integer.valueOf(temp[i]);
                }
            }

        }

    }

    public void setLevelOpen(String modeName, int lev, int s) {
        // An unregistered mode gives null here, and reading its length then throws.
        int[] leveldata = modeMap.get(modeName);

        // An out-of-range level or an unchanged value writes nothing.
        if( lev < leveldata.length && lev >=0 && (leveldata[lev]!=s) ){
            leveldata[lev] = s;

            Preferences prefs = Gdx.app.getPreferences(nameString);

            prefs.putString(modeName,formatIntToString(leveldata));
            prefs.flush();
        }
    }

    public void setLevelAndNextOpen(String modeName,int lev, int s) {
        int[] leveldata = modeMap.get(modeName);

        if( lev < leveldata.length && lev >=0 && (leveldata[lev]!=s) ){
            leveldata[lev] = s;

            // Only a following slot still below zero is raised to 0. For example, lev 1 with s 3
            // turns {5,0,-1} into {5,3,0}.
            if( (lev+1)< leveldata.length )
                if( leveldata[lev+1]<0 )
                    leveldata[lev+1] = 0;

            Preferences prefs = Gdx.app.getPreferences(nameString);

            prefs.putString(modeName,formatIntToString(leveldata));
            prefs.flush();
        }
    }

    public void SaveMode(String modeName){
        // Writes the whole array whether or not it changed; an unregistered name passes null to
        // formatIntToString, which throws.
        int[] leveldata = modeMap.get(modeName);
        Preferences prefs = Gdx.app.getPreferences(nameString);
        prefs.putString(modeName,formatIntToString(leveldata));
        prefs.flush();
    }


    /** Returns the total amount  of gold.
     * @return Returns the total amount  of gold.
     */
    public int getSumGold() {
        return this.gold;
    }


    public boolean consumeGold( int amount ){
        // Changes only the in-memory total and does not write to Preferences, unlike subGold. A
        // negative amount passes the check and raises the total.
        if( amount <= gold ){
            this.gold -= amount;
            return true;
        }else {
            return false;
        }
    }

    public void openMode(int score) {
        // The stored value only ever grows; lower or equal scores are ignored.
        if (score > this.mode) {
            this.mode = score;
            Preferences prefs = Gdx.app.getPreferences(nameString);
            prefs.putInteger("mode", mode);
            prefs.flush();
        }
    }

    public int getLastMode() {
        return mode;
    }


    public void setArg1(int value) {
        if( value != this.arg1 ){
            this.arg1 = value;
            Preferences prefs = Gdx.app.getPreferences(nameString);
            prefs.putInteger("arg1", this.arg1);
            prefs.flush();
        }
    }

    public void setArg2(int value) {
        if( value != this.arg2 ){
            this.arg2 = value;
            Preferences prefs = Gdx.app.getPreferences(nameString);
            prefs.putInteger("arg2", this.arg2);
            prefs.flush();
        }
    }

    public int getArg1(){
        return this.arg1;
    }

    public int getArg2(){
        return this.arg2;
    }

    public boolean subGold(int specialEnterGold) {
        if( this.gold >= specialEnterGold ){
            this.gold -= specialEnterGold;

            Preferences prefs = Gdx.app.getPreferences(nameString);
            prefs.putInteger("gold", gold);
            prefs.flush();

            return true;
        }else {
            return false;
        }
    }

    /**
     * Sums positive values from the start and stops at the first value that is not positive:
     * {5,3,0,7} gives 8.
     */
    public int getModeScoreHighScore( String modeName ) {
        int sum = 0;

        int[] data = getLevelData(modeName);

        if(data == null)
            return sum;

        for( int i = 0; i < data.length; i++){
            if( data[i] > 0 ){
                sum += data[i];
            }else {
                break;
            }
        }

        return sum;
    }

    /**
     * Returns the largest positive value, or 0 for an unregistered mode or when no value is
     * positive: {5,3,0,7} gives 7.
     */
    public int getModeScoreMaxHighScore( String modeName ) {
        int max = 0;

        int[] data = getLevelData(modeName);

        if(data == null)
            return max;

        for( int i = 0; i < data.length; i++){
            if( data[i] > max ){
                max = data[i];
            }else {
                continue;
            }
        }

        return max;
    }
}
