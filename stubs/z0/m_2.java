package z0;

/**
 * Stand-in for the ads SDK's load error, the error of a failed load.
 */
public class m_2 extends b_2 {
    public m_2(String message) {
        super(message);
    }
}
