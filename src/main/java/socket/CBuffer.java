/*
 * Fixed-size byte buffer whose filled bytes lie between a start and an end index; callers move
 * that range with SetPos and read it back as a copy.
 */
package socket;

import java.util.Arrays;

/**
 * Receive buffer: a byte array of fixed size with the filled range [m_nStartPos, m_nEndPos).
 */
public class CBuffer {
    public byte[] m_buffer;
    public int m_nStartPos;
    public int m_nEndPos;

    public CBuffer(int size) {
        m_buffer = new byte[size];
    }

    public CBuffer(CBuffer other) {
        m_buffer = other.m_buffer.clone();
        m_nStartPos = other.m_nStartPos;
        m_nEndPos = other.m_nEndPos;
    }

    public int GetBufferLen() {
        return m_buffer.length;
    }

    public int GetRealLen() {
        return m_nEndPos - m_nStartPos;
    }

    /**
     * Returns a new array with only the filled range, so start 2 and end 6 give four bytes.
     */
    public byte[] GetRealBuffer() {
        return Arrays.copyOfRange(m_buffer, m_nStartPos, m_nEndPos);
    }

    public void SetPos(int startPos, int endPos) {
        m_nStartPos = startPos;
        m_nEndPos = endPos;
    }
}
