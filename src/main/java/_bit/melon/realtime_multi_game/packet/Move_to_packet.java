/*
 * Encodes a move toward a destination as 12 bytes: type, index, direction, and destination x and
 * y. fill_packet_buffer builds the packet from its arguments and copies its serialized form into a
 * shared static buffer. create_from wraps a received array in a DataInputStream and reads it back
 * through load. save and load list fields in one fixed order, and that order defines the byte
 * layout.
 */
package _bit.melon.realtime_multi_game.packet;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class Move_to_packet {
    public static byte[] ms_packet_buffer;
    /**
     * Type 1 + index 2 + direction 1 + two 4-byte floats = 12.
     */
    static final int PACKET_SIZE = 12;
    static{
        ms_packet_buffer = new byte[PACKET_SIZE];
    }

    public byte              m_packet_type;
    public int m_index;
    public byte m_dir;
    public float m_dest_x;
    public float m_dest_y;

    /**
     * Blank instance for create_from; all fields are zero until load sets them.
     */
    Move_to_packet(){}

    Move_to_packet(int index, byte dir, float dest_x, float dest_y){
        m_packet_type = _Packet_type.move_to_packet_type;

        m_index = index;
        m_dir = dir;
        m_dest_x = dest_x;
        m_dest_y = dest_y;
    }

    public static void fill_packet_buffer(final int index, final byte dir,
                                          final float dest_x, final float dest_y){
        Move_to_packet move_to_temp = new Move_to_packet(index, dir, dest_x, dest_y);
        byte[] move_to_byte_array = move_to_temp.to_byte_array();
        // Overwrites all 12 bytes of the shared buffer on each call.
        for(int i=0;i<PACKET_SIZE;i++) ms_packet_buffer[i] = move_to_byte_array[i];
    }

    public static Move_to_packet create_from(byte[] array){
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(array);
        DataInputStream d_in_stream = new DataInputStream(byteArrayInputStream);

        Move_to_packet move_to_packet = new Move_to_packet();
        move_to_packet.load(d_in_stream);

        return move_to_packet;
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
            // Keeps the low 16 bits of the index; 65537 would be sent as 1.
            d_out_stream.writeChar(m_index);
            d_out_stream.writeByte(m_dir);
            d_out_stream.writeFloat(m_dest_x);
            d_out_stream.writeFloat(m_dest_y);
        } catch (IOException e) {
            Log.d("abcd", "frog move to packet save error"+e.getMessage());
        }
    }

    public void load(DataInputStream d_in_stream){
        try{
            m_packet_type = d_in_stream.readByte();
            // Reads the index as an unsigned char, giving 0 to 65535.
            m_index = d_in_stream.readChar();
            m_dir = d_in_stream.readByte();
            m_dest_x = d_in_stream.readFloat();
            m_dest_y = d_in_stream.readFloat();
        }catch(IOException e){
            Log.d("abcd", "frog move to packet load exception : "+e.getMessage());
        }
    }
}
