package photogallery.gallery;

import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The print service's part: Robolectric has no shadow for PrintManager and its print() returns
 * without a print service. This one keeps the name and the document of each job it is given.
 */
@Implements(PrintManager.class)
public class RecordingPrintManager {
    public static final List<String> names = new ArrayList<>();
    public static final List<PrintDocumentAdapter> documents = new ArrayList<>();

    @Implementation
    protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
        names.add(printJobName);
        documents.add(documentAdapter);
        return null;
    }
}
