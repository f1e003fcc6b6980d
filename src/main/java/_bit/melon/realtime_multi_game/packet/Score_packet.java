/*
 * Sends a score as two bytes, a type code then the score. The type tells a running score from a
 * final one: the constructor picks final_score_packet_type when is_final is true and
 * score_packet_type otherwise. fill_packet_buffer writes the serialized form into a shared static
 * buffer, and create_from reads received bytes back through load.
 */
package _bit.melon.realtime_multi_game.packet;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Score_packet {

    public static byte[] ms_packet_buffer;
    static final int PACKET_SIZE = 2;
    static{
        ms_packet_buffer = new byte[PACKET_SIZE];
    }

    public byte              m_packet_type;
    /**
     * A signed byte, so scores range from -128 to 127; a caller casting 200 to byte gets -56.
     */
    public byte m_score;

    /**
     * Blank instance for create_from; load sets both fields.
     */
    Score_packet(){}

    Score_packet(final byte score, final boolean is_final){
        m_packet_type = (is_final) ? (_Packet_type.final_score_packet_type) : (_Packet_type.score_packet_type) ;
        m_score = score;
    }

    public static void fill_packet_buffer(final byte score, final boolean is_final){
        Score_packet score_data_temp = new Score_packet(score, is_final);
        byte[] score_data_byte_array = score_data_temp.to_byte_array();
        // Both bytes are copied, so the buffer ends with the type at index 0 and the score at
        // index 1.
        for(int i=0;i<PACKET_SIZE;i++) ms_packet_buffer[i] = score_data_byte_array[i];
        if(PACKET_SIZE != score_data_byte_array.length){
            Log.d("abcd", "score_data byte_array length = " + score_data_byte_array.length);
        }
    }

    public static Score_packet create_from(byte[] array){
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
        DataInputStream d_in_stream = new DataInputStream(byteArrayInputStream);

        Score_packet score_packet = new Score_packet();
        score_packet.load(d_in_stream);

        return score_packet;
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
            d_out_stream.writeByte(m_score);
        } catch (IOException e) {
            Log.d("abcd", "frog score data save error"+e.getMessage());
        }
    }

    /**
     * A one-byte array yields the type and a logged end-of-file error, leaving the score at 0.
     */
    public void load(DataInputStream d_in_stream){
        try{
            m_packet_type = d_in_stream.readByte();
            m_score = d_in_stream.readByte();
        }catch(IOException e){
            Log.d("abcd", "frog score data load exception : "+e.getMessage());
        }
    }
}
