/**
 * Holds one column's header title, width and alignment as given to the constructor; only the title
 * can change later, and setTitle also prints the new title to standard output.
 */
class ColumnData {
    String colTitle;
    int colWidth;
    int colAlignment;

    ColumnData(String colTitle, int colWidth, int colAlignment) {
        this.colTitle = colTitle;
        this.colWidth = colWidth;
        this.colAlignment = colAlignment;
    }

    String getTitle() {return colTitle;}

    void setTitle(String newTitle) {
        System.out.println("setTitle: " + newTitle);
        colTitle = newTitle;
    }

    int getWidth() {return colWidth;}

    int getAlignment() {return colAlignment;}
}
