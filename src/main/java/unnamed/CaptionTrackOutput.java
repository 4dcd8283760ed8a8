/*
 * Writes CEA-608 and CEA-708 closed-caption data found in SEI payloads to one caption track for
 * each supplied format. createTracks must run first: it registers a track with the extractor
 * output for each format and fills the outputs array. parseSeiData then checks the SEI header and
 * passes matching payloads to CeaUtil.consumeCcData, which writes samples into those outputs. The
 * array length is fixed by the list size at construction.
 */
package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.CeaUtil;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.extractor.ts.TsPayloadReader;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.util.List;

final class CaptionTrackOutput {

    private final List<Format> formats;

    private final TrackOutput[] outputs;

    public CaptionTrackOutput(List<Format> list) {
        this.formats = list;
        // Slots stay null until createTracks assigns them.
        this.outputs = new TrackOutput[list.size()];
    }

    public void parseSeiData(long sampleTimeUs, ParsableByteArray seiBuffer) {
        // Returns without reading anything when bytesLeft() is below 9.
        if (seiBuffer.bytesLeft() < 9) {
            return;
        }
        // The three header reads take 4 + 4 + 1 bytes, which is why fewer than 9 bytes is rejected
        // above.
        int startCode = seiBuffer.readInt();
        int identifier = seiBuffer.readInt();
        int typeCode = seiBuffer.readUnsignedByte();
        // start code 434, identifier "GA94", type code 3
        if (startCode == 434 && identifier == 1195456820 && typeCode == 3) {
            // When the header does not match, the buffer is left just after the 9 header bytes and
            // nothing is written.
            CeaUtil.consumeCcData(sampleTimeUs, seiBuffer, this.outputs);
        }
    }

    public void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
        for (int i = 0; i < this.outputs.length; i++) {
            idGenerator.generateNewId();
            TrackOutput output = extractorOutput.track(idGenerator.getTrackId(), 3);
            Format format = this.formats.get(i);
            String mimeType = format.sampleMimeType;
            // checkArgument throws IllegalArgumentException for any other mime type; a null mime
            // type becomes "null" through String.valueOf, so the message is still built.
            boolean isCaption = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            String mimeTypeText = String.valueOf(mimeType);
            Assertions.checkArgument(isCaption, mimeTypeText.length() != 0 ? "Invalid closed caption mime type provided: ".concat(mimeTypeText) : new String("Invalid closed caption mime type provided: "));
            // The track format takes the generated format id and copies the mime type, selection
            // flags, language, accessibility channel and initialization data from the supplied
            // format.
            output.format(new Format.Builder().setId(idGenerator.getFormatId()).setSampleMimeType(mimeType).setSelectionFlags(format.selectionFlags).setLanguage(format.language).setAccessibilityChannel(format.accessibilityChannel).setInitializationData(format.initializationData).build());
            this.outputs[i] = output;
        }
    }
}
