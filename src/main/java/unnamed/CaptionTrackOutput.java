package unnamed;

import java.util.List;

/**
 * Holds one output per format, in list order.
 */
final class CaptionTrackOutput {

    private final List<com.google.android.exoplayer2.n0> formats;

    /**
     * Entries stay null until createTracks has run.
     */
    private final ak4[] outputs;

    public CaptionTrackOutput(List<com.google.android.exoplayer2.n0> list) {
        this.formats = list;
        this.outputs = new ak4[list.size()];
    }

    public void parseSeiData(long sampleTimeUs, d23 seiBuffer) {
        // Returns without reading anything when a() is below 9.
        if (seiBuffer.a() < 9) {
            return;
        }
        int startCode = seiBuffer.n();
        int identifier = seiBuffer.n();
        int typeCode = seiBuffer.D();
        // start code 434, identifier "GA94", type code 3
        if (startCode == 434 && identifier == 1195456820 && typeCode == 3) {
            // Passed on only when all three header values match.
            v00.b(sampleTimeUs, seiBuffer, this.outputs);
        }
    }

    public void createTracks(g41 extractorOutput, vm4.d idGenerator) {
        for (int i = 0; i < this.outputs.length; i++) {
            idGenerator.a();
            // Each format gets the next id from idGenerator and a type-3 track.
            ak4 output = extractorOutput.track(idGenerator.c(), 3);
            com.google.android.exoplayer2.n0 format = this.formats.get(i);
            String mimeType = format.l;
            // isCaption is true only for the CEA-608 and CEA-708 mime types.
            boolean isCaption = "application/cea-608".equals(mimeType) || "application/cea-708".equals(mimeType);
            String mimeTypeText = String.valueOf(mimeType);
            qk.b(isCaption, mimeTypeText.length() != 0 ? "Invalid closed caption mime type provided: ".concat(mimeTypeText) : new String("Invalid closed caption mime type provided: "));
            // The new format uses the generated id and copies the other fields from the source
            // format.
            output.d(new com.google.android.exoplayer2.n0.b().S(idGenerator.b()).e0(mimeType).g0(format.d).V(format.c).F(format.D).T(format.n).E());
            this.outputs[i] = output;
        }
    }
}
