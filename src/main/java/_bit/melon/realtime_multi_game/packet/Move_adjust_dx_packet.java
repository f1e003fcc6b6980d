/*
 * Packs a move carrying a horizontal adjustment into 16 bytes: type, index, direction, start x and
 * y, and adjust_dx. A sender calls fill_packet_buffer, which serializes a temporary instance with
 * to_byte_array and save and copies the bytes into a shared static buffer. A receiver passes bytes
 * to create_from, which reads them in the same order through load. A stream error is logged and
 * leaves the remaining fields at their defaults.
 */
package _bit.melon.realtime_multi_game.packet;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Move_adjust_dx_packet {

    /**
     * Overwritten on each fill_packet_buffer call and shared by all callers.
     */
    public static byte[] ms_packet_buffer;
    /**
     * Sum of field widths: 1 + 2 + 1 + 4 + 4 + 4 = 16 bytes.
     */
    static final int PACKET_SIZE = 16;
    static{
        ms_packet_buffer = new byte[PACKET_SIZE];
    }

    public byte              m_packet_type;
    public int m_index;
    public byte m_dir;
    public float m_start_x;
    public float m_start_y;
    public float m_adjust_dx;

    /**
     * Used by create_from; the type and all other fields stay zero until load reads them.
     */
    Move_adjust_dx_packet(){}

    Move_adjust_dx_packet(int index, byte dir, float start_x, float start_y, float adjust_dx){
        m_packet_type = _Packet_type.move_adjust_dx_packet_type;

        m_index = index;
        m_dir = dir;
        m_start_x = start_x;
        m_start_y = start_y;
        m_adjust_dx = adjust_dx;
    }

    public static void fill_packet_buffer(final int index, final byte dir,
                                          final float start_x, final float start_y,
                                          final float adjust_dx){
        Move_adjust_dx_packet frog_move_adjust_dx_temp = new Move_adjust_dx_packet(index, dir, start_x, start_y, adjust_dx);
        byte[] adjust_moving_byte_array = frog_move_adjust_dx_temp.to_byte_array();
        for(int i=0;i<PACKET_SIZE;i++)ms_packet_buffer[i] = adjust_moving_byte_array[i];

        if(PACKET_SIZE != adjust_moving_byte_array.length){
            Log.d("abcd", "move_adjust_dx_packet byte_array length = " + adjust_moving_byte_array.length);
        }
    }

    public static Move_adjust_dx_packet create_from(byte[] array){
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
        DataInputStream d_in_stream = new DataInputStream(byteArrayInputStream);

        Move_adjust_dx_packet move_adjust_dx_packet = new Move_adjust_dx_packet();
        move_adjust_dx_packet.load(d_in_stream);

        return move_adjust_dx_packet;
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
            // Only the low 16 bits of the index are written, big-endian; an index of 65536 arrives
            // as 0.
            d_out_stream.writeChar(m_index);
            d_out_stream.writeByte(m_dir);
            d_out_stream.writeFloat(m_start_x);
            d_out_stream.writeFloat(m_start_y);
            d_out_stream.writeFloat(m_adjust_dx);
        } catch (IOException e) {
            Log.d("abcd", "frog move adjust dx packet save error"+e.getMessage());
        }
    }

    public void load(DataInputStream d_in_stream){
        try{
            m_packet_type = d_in_stream.readByte();
            // Widened from an unsigned char, so m_index is never negative after loading.
            m_index = d_in_stream.readChar();
            m_dir = d_in_stream.readByte();
            // Each float is read as the 4-byte IEEE 754 form that writeFloat produced.
            m_start_x = d_in_stream.readFloat();
            m_start_y = d_in_stream.readFloat();
            m_adjust_dx = d_in_stream.readFloat();
        }catch(IOException e){
            Log.d("abcd", "frog move adjust dx packet load exception : "+e.getMessage());
        }
    }

}
