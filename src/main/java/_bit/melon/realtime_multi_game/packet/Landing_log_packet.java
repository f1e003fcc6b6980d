/*
 * Packs a landing event into 16 bytes: type, index, direction, landing x and y, and slide speed
 * along x. fill_packet_buffer builds a packet from the arguments and copies its serialized bytes
 * into a shared static buffer; create_from reads a received array back through load. save and load
 * must keep the same field order and widths, since nothing else in the bytes marks where a field
 * starts.
 */
package _bit.melon.realtime_multi_game.packet;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Landing_log_packet {
    public static byte[] ms_packet_buffer;
    /**
     * 1 type byte + 2 index bytes + 1 direction byte + 3 floats of 4 bytes = 16.
     */
    static final int PACKET_SIZE = 16;
    static{
        ms_packet_buffer = new byte[PACKET_SIZE];
    }

    public byte              m_packet_type;
    public int m_index;
    public byte m_dir;
    public float m_landing_x;
    public float m_landing_y;
    public float m_slide_x_speed;

    /**
     * Leaves every field zero; load fills them, and if it stops early the unread fields stay zero.
     */
    Landing_log_packet(){}

    Landing_log_packet(int index, byte dir, float landing_x, float landing_y, float slide_x_speed){
        m_packet_type = _Packet_type.landing_log_packet_type;

        m_index = index;
        m_dir = dir;
        m_landing_x = landing_x;
        m_landing_y = landing_y;
        m_slide_x_speed = slide_x_speed;
    }

    public static void fill_packet_buffer(final int index, final byte dir,
                                          final float landing_x, final float landing_y,
                                          final float slide_x_speed){
        Landing_log_packet frog_land_log_temp = new Landing_log_packet(index, dir, landing_x, landing_y, slide_x_speed);
        byte[] landing_byte_array = frog_land_log_temp.to_byte_array();
        // Copies exactly PACKET_SIZE bytes, relying on save producing the 16-byte layout.
        for(int i=0;i<PACKET_SIZE;i++) ms_packet_buffer[i] = landing_byte_array[i];
        if(PACKET_SIZE != landing_byte_array.length){
            Log.d("abcd", "landing_packet_byte_array length = " + landing_byte_array.length);
        }
    }

    public static Landing_log_packet create_from(byte[] array){
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
        DataInputStream d_in_stream = new DataInputStream(byteArrayInputStream);

        Landing_log_packet landing_packet = new Landing_log_packet();
        landing_packet.load(d_in_stream);

        return landing_packet;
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
            // writeChar keeps only the low 16 bits, so index 70000 is sent as 4464 and -1 as
            // 65535.
            d_out_stream.writeChar(m_index);
            d_out_stream.writeByte(m_dir);
            d_out_stream.writeFloat(m_landing_x);
            d_out_stream.writeFloat(m_landing_y);
            d_out_stream.writeFloat(m_slide_x_speed);
        } catch (IOException e) {
            Log.d("abcd", "frog landing packet save error"+e.getMessage());
        }
    }

    public void load(DataInputStream d_in_stream){
        try{
            m_packet_type = d_in_stream.readByte();
            // readChar is unsigned, so the loaded index is always between 0 and 65535.
            m_index = d_in_stream.readChar();
            m_dir = d_in_stream.readByte();
            m_landing_x = d_in_stream.readFloat();
            m_landing_y = d_in_stream.readFloat();
            m_slide_x_speed = d_in_stream.readFloat();
        }catch(IOException e){
            Log.d("abcd", "frog landing packet load exception : "+e.getMessage());
        }
    }
}
