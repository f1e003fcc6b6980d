/*
 * Encodes a basic move as 12 bytes: type, index, direction and start x and y. fill_packet_buffer
 * serializes a temporary packet through to_byte_array and save into a shared static buffer, and
 * create_from decodes received bytes through load in the same field order. Save and load errors
 * are logged and swallowed.
 */
package _bit.melon.realtime_multi_game.packet;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Move_packet {

    /**
     * Single buffer for the class; each fill replaces its 12 bytes.
     */
    public static byte[] ms_packet_buffer;
    /**
     * 1 + 2 + 1 + 4 + 4 = 12 bytes.
     */
    static final int PACKET_SIZE = 12;
    static{
        ms_packet_buffer = new byte[PACKET_SIZE];
    }

    public byte              m_packet_type;
    public int m_index;
    public byte m_dir;
    public float m_start_x;
    public float m_start_y;

    Move_packet(){}

    Move_packet(int index, byte dir, float start_x, float start_y){
        m_packet_type = _Packet_type.move_packet_type;

        m_index = index;
        m_dir = dir;
        m_start_x = start_x;
        m_start_y = start_y;
    }

    public static void fill_packet_buffer(final int index, final byte dir,
                                                  final float start_x, final float start_y){
        Move_packet frog_move_temp = new Move_packet(index, dir, start_x, start_y);
        byte[] frog_move_byte_array = frog_move_temp.to_byte_array();
        // Copies the first 12 serialized bytes, which is the whole packet when save succeeds.
        for(int i=0;i<PACKET_SIZE;i++) ms_packet_buffer[i] = frog_move_byte_array[i];
    }

    public static Move_packet create_from(byte[] array){
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
        DataInputStream d_in_stream = new DataInputStream(byteArrayInputStream);

        Move_packet move_packet = new Move_packet();
        move_packet.load(d_in_stream);

        return move_packet;
    }

    public byte[] to_byte_array(){
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream d_out_stream = new DataOutputStream(byteArrayOutputStream);

        save(d_out_stream);

        return byteArrayOutputStream.toByteArray();
    }

    public void save(DataOutputStream d_out_stream){
        try {
            d_out_stream.writeByte(m_packet_type);
            // Index goes out as an unsigned 16-bit big-endian value; for example 300 becomes the
            // bytes 0x01 and 0x2C.
            d_out_stream.writeChar(m_index);
            d_out_stream.writeByte(m_dir);
            d_out_stream.writeFloat(m_start_x);
            d_out_stream.writeFloat(m_start_y);
        } catch (IOException e) {
            Log.d("abcd", "frog move packet save error"+e.getMessage());
        }
    }

    /**
     * Fields left unread by a failed read keep the zero defaults of the blank constructor.
     */
    public void load(DataInputStream d_in_stream){
        try{
            m_packet_type = d_in_stream.readByte();
            // Always yields 0 to 65535, since readChar does not sign-extend.
            m_index = d_in_stream.readChar();
            m_dir = d_in_stream.readByte();
            m_start_x = d_in_stream.readFloat();
            m_start_y = d_in_stream.readFloat();
        }catch(IOException e){
            Log.d("abcd", "frog move packet load exception : "+e.getMessage());
        }
    }
}
