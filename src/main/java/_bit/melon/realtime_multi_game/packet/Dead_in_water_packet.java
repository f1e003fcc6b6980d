/*
 * Serializes a one-byte message whose only content is the dead-in-water type code.
 * fill_packet_buffer builds an instance, turns it into bytes through to_byte_array and save, and
 * copies the result into the shared static buffer. create_from goes the other way, wrapping
 * received bytes in a stream and reading them back through load. Stream errors in save or load are
 * caught and logged rather than thrown.
 */
package _bit.melon.realtime_multi_game.packet;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Dead_in_water_packet {

    /**
     * Shared by every caller of this class, so each fill_packet_buffer call overwrites what the
     * last one left.
     */
    public static byte[] ms_packet_buffer;
    static final int PACKET_SIZE = 1;
    static{
        ms_packet_buffer = new byte[PACKET_SIZE];
    }
    public byte              m_packet_type;

    /**
     * Sets the type here, so a packet whose load fails on an empty array still reports the
     * dead-in-water code.
     */
    Dead_in_water_packet(){
        m_packet_type = _Packet_type.dead_in_water_packet_type;
    }

    public static void fill_packet_buffer(){
        Dead_in_water_packet dead_water_temp = new Dead_in_water_packet();
        byte[] dead_in_water_byte_array = dead_water_temp.to_byte_array();
        ms_packet_buffer[0] = dead_in_water_byte_array[0];
        // Logs only; the buffer keeps its fixed size of one byte either way.
        if(PACKET_SIZE != dead_in_water_byte_array.length){
            Log.d("abcd", "dead in water packet byte_array length = " + dead_in_water_byte_array.length);
        }
    }

    public static Dead_in_water_packet create_from(byte[] array){
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
        DataInputStream d_in_stream = new DataInputStream(byteArrayInputStream);

        Dead_in_water_packet dead_in_water_packet = new Dead_in_water_packet();
        dead_in_water_packet.load(d_in_stream);

        return dead_in_water_packet;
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
        } catch (IOException e) {
            Log.d("abcd", "frog dead in water packet save error"+e.getMessage());
        }
    }

    public void load(DataInputStream d_in_stream){
        try{
            m_packet_type = d_in_stream.readByte();
        }catch(IOException e){
            Log.d("abcd", "frog dead in water packet load exception : "+e.getMessage());
        }
    }
}
