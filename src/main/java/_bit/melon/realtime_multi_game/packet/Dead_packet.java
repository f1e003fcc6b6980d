/*
 * Serializes a one-byte message carrying only the dead type code. fill_packet_buffer writes it
 * into a shared static one-byte buffer, and create_from rebuilds an instance from received bytes
 * through load. IOExceptions in save and load are logged, not thrown.
 */
package _bit.melon.realtime_multi_game.packet;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Dead_packet {

    /**
     * One buffer per class, reused by every fill, so its content has to be taken before the next
     * call.
     */
    public static byte[] ms_packet_buffer;
    static final int PACKET_SIZE = 1;
    static{
        ms_packet_buffer = new byte[PACKET_SIZE];
    }

    public byte m_packet_type;

    /**
     * Presetting the type means an empty input to create_from, whose read fails with an
     * end-of-file error, still yields a packet with the dead code.
     */
    Dead_packet(){
        m_packet_type = _Packet_type.dead_packet_type;
    }

    public static void fill_packet_buffer(){
        Dead_packet dead_temp = new Dead_packet();
        byte[] dead_byte_array = dead_temp.to_byte_array();
        ms_packet_buffer[0] = dead_byte_array[0];
        if(PACKET_SIZE != dead_byte_array.length){
            Log.d("abcd", "dead packet byte_array length = " + dead_byte_array.length);
        }
    }

    public static Dead_packet create_from(byte[] array){
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
        DataInputStream d_in_stream = new DataInputStream(byteArrayInputStream);

        Dead_packet dead_packet = new Dead_packet();
        dead_packet.load(d_in_stream);

        return dead_packet;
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
            Log.d("abcd", "frog dead packet save error"+e.getMessage());
        }
    }

    public void load(DataInputStream d_in_stream){
        try{
            m_packet_type = d_in_stream.readByte();
        }catch(IOException e){
            Log.d("abcd", "frog dead packet load exception : "+e.getMessage());
        }
    }
}
