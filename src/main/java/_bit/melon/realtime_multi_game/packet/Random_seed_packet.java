/*
 * Carries a 64-bit random seed in a 9-byte message: the type byte and then the seed.
 * fill_packet_buffer serializes a new instance into a shared static buffer, and create_from reads
 * a received array back into an instance through load. Write and read errors are logged, not
 * thrown.
 */
package _bit.melon.realtime_multi_game.packet;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Random_seed_packet {

    public static byte[] ms_packet_buffer;
    /**
     * 1 type byte plus 8 bytes for the long.
     */
    static final int PACKET_SIZE = 9;
    static{
        ms_packet_buffer = new byte[PACKET_SIZE];
    }

    public byte              m_packet_type;
    public long m_random_seed;

    /**
     * Leaves type and seed zero for load to fill.
     */
    Random_seed_packet(){}
    Random_seed_packet(long seed){
        m_packet_type = _Packet_type.random_seed_packet_type;
        m_random_seed = seed;
    }

    /**
     * Each call overwrites the whole shared buffer with the new seed's bytes.
     */
    public static void fill_packet_buffer(final long seed){
        Random_seed_packet seed_data_temp = new Random_seed_packet(seed);
        byte[] seed_byte_array = seed_data_temp.to_byte_array();
        for(int i=0;i<PACKET_SIZE;i++) ms_packet_buffer[i] = seed_byte_array[i];
        if(PACKET_SIZE != seed_byte_array.length){
            Log.d("abcd", "random seed byte_array length = " + seed_byte_array.length);
        }
    }

    public static Random_seed_packet create_from(byte[] array){
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
        DataInputStream d_in_stream = new DataInputStream(byteArrayInputStream);

        Random_seed_packet seed_packet = new Random_seed_packet();
        seed_packet.load(d_in_stream);

        return seed_packet;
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
            // writeLong stores all 64 bits big-endian, so any long, negative included, reads back
            // unchanged.
            d_out_stream.writeLong(m_random_seed);
        } catch (IOException e) {
            Log.d("abcd", "frog random seed data save error"+e.getMessage());
        }
    }

    /**
     * If the array is shorter than 9 bytes, readLong fails, the error is logged, and the seed
     * stays 0.
     */
    public void load(DataInputStream d_in_stream){
        try{
            m_packet_type = d_in_stream.readByte();
            m_random_seed = d_in_stream.readLong();
        }catch(IOException e){
            Log.d("abcd", "frog random seed data load exception : "+e.getMessage());
        }
    }
}
