/*
 * Serializes a movement start as 16 bytes: type, index, direction, start x and y, and slide speed
 * along x. fill_packet_buffer fills a shared static buffer from the arguments by way of
 * to_byte_array and save, and create_from rebuilds an instance from received bytes via load. The
 * field order in save and load is the wire format, so a change to one needs the same change to the
 * other and to PACKET_SIZE.
 */
package _bit.melon.realtime_multi_game.packet;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Move_from_log_packet {
    public static byte[] ms_packet_buffer;
    /**
     * Type 1, index 2, direction 1, and three 4-byte floats make 16 bytes.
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
    public float m_slide_x_speed;

    /**
     * Builds a blank packet for create_from to load into.
     */
    Move_from_log_packet(){}

    Move_from_log_packet(int index, byte dir, float start_x, float start_y, float slide_x_speed){
        m_packet_type = _Packet_type.move_from_log_packet_type;

        m_index = index;
        m_dir = dir;
        m_start_x = start_x;
        m_start_y = start_y;
        m_slide_x_speed = slide_x_speed;
    }

    public static void fill_packet_buffer(final int index, final byte dir,
                                          final float start_x, final float start_y,
                                          final float slide_x_speed){
        Move_from_log_packet move_from_log_temp = new Move_from_log_packet(index, dir, start_x, start_y, slide_x_speed);
        byte[] move_from_log_byte_array = move_from_log_temp.to_byte_array();
        // The copy reads PACKET_SIZE bytes from the serialized array, so save must write at least
        // that many.
        for(int i=0;i<PACKET_SIZE;i++)ms_packet_buffer[i] = move_from_log_byte_array[i];

        if(PACKET_SIZE != move_from_log_byte_array.length){
            Log.d("abcd", "move_from_log byte_array length = " + move_from_log_byte_array.length);
        }
    }
    public static Move_from_log_packet create_from(byte[] array){
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
        DataInputStream d_in_stream = new DataInputStream(byteArrayInputStream);

        Move_from_log_packet move_from_log = new Move_from_log_packet();
        move_from_log.load(d_in_stream);

        return move_from_log;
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
            // The int index is cut to 16 bits; 65535 is the largest value that survives the round
            // trip, and negative values come back positive.
            d_out_stream.writeChar(m_index);
            d_out_stream.writeByte(m_dir);
            d_out_stream.writeFloat(m_start_x);
            d_out_stream.writeFloat(m_start_y);
            d_out_stream.writeFloat(m_slide_x_speed);
        } catch (IOException e) {
            Log.d("abcd", "frog move from log data save error"+e.getMessage());
        }
    }

    /**
     * Reads fields in the order save wrote them; on a short array the read that runs out throws,
     * the error is logged, and later fields keep zero.
     */
    public void load(DataInputStream d_in_stream){
        try{
            m_packet_type = d_in_stream.readByte();
            m_index = d_in_stream.readChar();
            m_dir = d_in_stream.readByte();
            m_start_x = d_in_stream.readFloat();
            m_start_y = d_in_stream.readFloat();
            m_slide_x_speed = d_in_stream.readFloat();
        }catch(IOException e){
            Log.d("abcd", "frog move from log data load exception : "+e.getMessage());
        }
    }

}
