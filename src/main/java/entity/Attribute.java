/*
 * Holds eight boolean settings in public fields, each starting true until code changes it.
 */
package entity;

public class Attribute {

    public boolean roomVideo = true;

    public boolean roomVoice = true;

    public boolean receiveofflinMsg = true;

    public boolean receiveMsg = true;

    public boolean msgSound = true;

    public boolean msgShake = true;

    public boolean clearCache = true;

    public boolean clearMsg = true;
}
