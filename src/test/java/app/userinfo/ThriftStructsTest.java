/*
 * Checks UserInfo and Payload by writing each one out and reading it back with both the binary and
 * the tuple protocol. It also writes binary streams by hand to test that unknown and mistyped
 * fields are skipped and that the required id is enforced. The hand-written tests write into a
 * TMemoryBuffer and read that same buffer back, so each read consumes what the write before it
 * left there.
 */
package app.userinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import org.apache.thrift.TBase;
import org.apache.thrift.TDeserializer;
import org.apache.thrift.TSerializer;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolFactory;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.transport.TMemoryBuffer;
import org.junit.Test;

public class ThriftStructsTest {
	/**
	 * The binary protocol writes a header for every field, while the tuple protocol writes a bit
	 * set of the optional fields that are present, so unset fields are tested both ways.
	 */
	private static final TProtocolFactory[] BOTH = {new TBinaryProtocol.Factory(), new TTupleProtocol.Factory()};

	/**
	 * Serializes in, deserializes those bytes into out and returns out, so a fresh object can be
	 * compared with the original.
	 */
	private static <T extends TBase> T roundTrip(TProtocolFactory factory, TBase in, T out) throws Exception {
		new TDeserializer(factory).deserialize(out, new TSerializer(factory).serialize(in));
		return out;
	}

	@Test
	public void userInfoRoundTripsThroughBothSchemes() throws Exception {
		UserInfo full = new UserInfo();
		full.gender = Gender.FEMALE;
		// Only the set flag is raised, and age keeps its default 0, which is why the expected text
		// shows age:0.
		full.setAgeIsSet(true);
		full.id = "u-1";
		full.source = "menu";
		UserInfo idOnly = new UserInfo();
		idOnly.id = "u-2";
		for (TProtocolFactory factory : BOTH) {
			UserInfo back = roundTrip(factory, full, new UserInfo());
			assertEquals("UserInfo(gender:FEMALE, age:0, id:u-1, source:menu)", back.toString());
			assertEquals(0, back.compareTo(full));
			UserInfo sparse = roundTrip(factory, idOnly, new UserInfo());
			// Optional fields left unset must stay unset through both protocols and drop out of
			// toString.
			assertFalse(sparse.isSetAge());
			assertEquals("UserInfo(id:u-2)", sparse.toString());
		}
	}

	@Test
	public void payloadRoundTripsThroughBothSchemes() throws Exception {
		Payload payload = new Payload();
		payload.id = "p-1";
		payload.rules = Arrays.asList(new Rule(), new Rule());
		payload.extras = Arrays.asList(new Extra());
		// An empty list that is set must come back set and empty, unlike bare's unset lists, which
		// come back null.
		payload.hints = new ArrayList<Extra>();
		Payload bare = new Payload();
		bare.id = "p-2";
		for (TProtocolFactory factory : BOTH) {
			Payload back = roundTrip(factory, payload, new Payload());
			assertEquals("p-1", back.id);
			assertEquals(2, back.rules.size());
			assertEquals(1, back.extras.size());
			assertTrue(back.isSetHints());
			assertEquals(0, back.hints.size());
			back = roundTrip(factory, bare, new Payload());
			assertEquals("p-2", back.id);
			assertNull(back.rules);
			assertNull(back.extras);
			assertNull(back.hints);
		}
	}

	@Test
	public void unknownFieldsAndMistypedFieldsAreSkipped() throws Exception {
		TMemoryBuffer buffer = new TMemoryBuffer(64);
		TBinaryProtocol out = new TBinaryProtocol(buffer);
		out.writeStructBegin(new TStruct("UserInfo"));
		// In Thrift's type codes, 11 is string, 15 list, 12 struct and 8 i32. Field 9 is unknown
		// to UserInfo and field 2 is age sent as a string, so both are skipped and only id is
		// kept.
		out.writeFieldBegin(new TField("later", (byte) 11, (short) 9));
		out.writeString("from a newer schema");
		out.writeFieldBegin(new TField("age", (byte) 11, (short) 2));
		out.writeString("not an i32");
		out.writeFieldBegin(new TField("id", (byte) 11, (short) 3));
		out.writeString("u-3");
		out.writeFieldStop();
		UserInfo info = new UserInfo();
		// Reading through a new protocol on the same buffer takes the UserInfo bytes out, which
		// leaves the buffer ready for the Payload part.
		info.read(new TBinaryProtocol(buffer));
		assertEquals("UserInfo(id:u-3)", info.toString());

		// A rule sent with a field this side does not know still reads, and the payload after it.
		out.writeStructBegin(new TStruct("Payload"));
		// This is a list of one struct holding an i32 in field 1, then that struct's stop, then
		// Payload's id in field 1 and Payload's own stop.
		out.writeFieldBegin(new TField("rules", (byte) 15, (short) 2));
		out.writeListBegin(new TList((byte) 12, 1));
		out.writeFieldBegin(new TField("weight", (byte) 8, (short) 1));
		out.writeI32(5);
		out.writeFieldStop();
		out.writeFieldBegin(new TField("id", (byte) 11, (short) 1));
		out.writeString("p-3");
		out.writeFieldStop();
		Payload payload = new Payload();
		payload.read(new TBinaryProtocol(buffer));
		assertEquals("p-3", payload.id);
		assertEquals(1, payload.rules.size());
	}

	@Test
	public void payloadWithoutIdIsRefused() throws Exception {
		TMemoryBuffer buffer = new TMemoryBuffer(64);
		try {
			// write checks the required id before writing anything and throws TProtocolException.
			new Payload().write(new TBinaryProtocol(buffer));
			fail("written without id");
		} catch (TProtocolException expected) {
		}
		TBinaryProtocol out = new TBinaryProtocol(buffer);
		out.writeStructBegin(new TStruct("Payload"));
		// The stream holds only an empty hints list, so read reaches the stop without an id and
		// must throw.
		out.writeFieldBegin(Payload.HINTS_FIELD_DESC);
		out.writeListBegin(new TList((byte) 12, 0));
		out.writeFieldStop();
		try {
			new Payload().read(new TBinaryProtocol(buffer));
			fail("read without id");
		} catch (TProtocolException expected) {
		}
	}
}
