/*
 * Feeds SEI user data through CaptionTrackOutput into recording ExoPlayer outputs. createTracks
 * asks the ExtractorOutput for one track per caption Format. parseSeiData writes caption bytes and
 * a sample time into that track. The anonymous TrackOutput keeps the last format, sample bytes and
 * sample time in fields the tests assert on, and the ExtractorOutput that returns it records the
 * requested track type.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Caption data in SEI user data reaches one text track per CEA format (ExoPlayer's real classes). */
@RunWith(RobolectricTestRunner.class)
public class CaptionTrackOutputTest {
    /**
     * -1 and null mean nothing has been recorded yet; sample stays null until a sample is written.
     */
    private int trackType = -1;
    private Format format;
    private byte[] sample;
    private long sampleTimeUs = -1;

    private final TrackOutput track = new TrackOutput() {
        public void format(Format f) { format = f; }
        // Calling the DataReader overload fails the test, so caption bytes must arrive through the
        // ParsableByteArray overload.
        public int sampleData(DataReader input, int length, boolean allowEnd, int part) { throw new AssertionError(); }
        public void sampleData(ParsableByteArray data, int length, int part) {
            sample = new byte[length];
            // Copies exactly length bytes, so sample holds only what the last call wrote.
            data.readBytes(sample, 0, length);
        }
        public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) { sampleTimeUs = timeUs; }
    };
    private final ExtractorOutput output = new ExtractorOutput() {
        public TrackOutput track(int id, int type) { trackType = type; return track; }
        public void endTracks() { }
        public void seekMap(SeekMap seekMap) { }
    };

    private static byte[] sei(int typeCode) {
        // start code 0x1B2, "GA94", type code, cc header (process flag + 1 packet), em_data, one cc packet
        return new byte[]{0, 0, 1, (byte) 0xB2, 'G', 'A', '9', '4', (byte) typeCode, 0x41, (byte) 0xFF, (byte) 0xFC, (byte) 0x94, 0x20};
    }

    @Test
    public void captionBytesGoToTheTextTrack() {
        Format cea608 = new Format.Builder().setSampleMimeType("application/cea-608").setLanguage("en").build();
        CaptionTrackOutput captions = new CaptionTrackOutput(Collections.singletonList(cea608));
        captions.createTracks(output, new TsPayloadReader.TrackIdGenerator(0, 1));
        // 3 is ExoPlayer's text track type; the track's format must keep the given MIME type and
        // language.
        assertEquals(3, trackType);
        assertEquals("application/cea-608", format.sampleMimeType);
        assertEquals("en", format.language);

        // With type code 4 no sample is written. The same payload with type code 3 must be written
        // as its last three bytes, stamped with the given 1000 µs time.
        captions.parseSeiData(1000L, new ParsableByteArray(sei(4)));
        assertNull(sample);
        captions.parseSeiData(1000L, new ParsableByteArray(sei(3)));
        assertArrayEquals(new byte[]{(byte) 0xFC, (byte) 0x94, 0x20}, sample);
        assertEquals(1000L, sampleTimeUs);
    }

    @Test
    public void aFormatThatIsNoCaptionIsRefused() {
        Format text = new Format.Builder().setSampleMimeType("text/vtt").build();
        CaptionTrackOutput captions = new CaptionTrackOutput(Collections.singletonList(text));
        // text/vtt is not a CEA caption type, so createTracks must throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class,
                () -> captions.createTracks(output, new TsPayloadReader.TrackIdGenerator(0, 1)));
    }
}
